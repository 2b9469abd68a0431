/*
 * Lists the font faces an element can use and resolves each one to a Typeface. The three built-in
 * faces carry a platform Typeface from the start. The others begin with none and get one only when
 * loadTypefaces runs and they name a path or an asset. A path is tried first if that file exists,
 * and the asset is tried otherwise. getTypeface falls back to the platform default while no face
 * is loaded, so it never returns null, even before loadTypefaces.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.io.File;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.ResourceIdProvider;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Font faces available for elements.
 */
public enum ElementSource implements ResourceIdProvider {

    SANS_SERIF(R.string.editor_font_face_sans_serif, Typeface.SANS_SERIF, null, null, true, false, false),
    SERIF(R.string.editor_font_face_serif, Typeface.SERIF, null, null, true, false, false),
    MONOSPACE(R.string.editor_font_face_monospaced, Typeface.MONOSPACE, null, null, true, false, false),
    CLOCKOPIA(R.string.editor_font_face_clockopia, null, "Clockopia.ttf", "/system/fonts/Clockopia.ttf", false, true, false),
    LCD3(R.string.editor_font_face_lcd3, null, "lcddot.ttf", null, false, false, false),
    LCD5(R.string.editor_font_face_lcd5, null, "myc-lcd.ttf", null, false, true, false),
    CUSTOM(R.string.editor_font_face_custom, null, null, null, true, false, true);

    private int nameRes;
    private Typeface typeface;
    private String path;
    /**
     * Stored as the inverse of the constructor's standard flag, so it is true for the entries
     * built with standard false.
     */
    private boolean notStandard;
    private String assetName;
    private boolean scaled;
    private boolean custom;

    ElementSource(int nameRes, Typeface typeface, String assetName, String path, boolean standard, boolean scaled, boolean custom) {
        this.nameRes = nameRes;
        this.typeface = typeface;
        this.path = path;
        this.notStandard = !standard;
        this.assetName = assetName;
        this.scaled = scaled;
        this.custom = custom;
    }

    /**
     * Writes into the shared enum constants, so every caller sees the loaded faces. Entries that
     * already hold a typeface are skipped.
     */
    public static void loadTypefaces(final AssetManager assets) {
        for (ElementSource logo : values()) {
            if (logo.typeface == null && logo.path != null && new File(logo.path).exists()) {
                try {
                    logo.typeface = Typeface.createFromFile(logo.path);
                } catch (Exception e) {
                    Log.w("MakeYourClock", "Error loading font from path " + logo.path, e);
                    logo.typeface = Typeface.SANS_SERIF;
                }
            }
            // Runs only when no face came from the file path. A null AssetManager leaves the entry
            // without a face, so getTypeface returns the default.
            if (logo.typeface == null && logo.assetName != null && logo.typeface == null && assets != null) {
                logo.typeface = Typeface.createFromAsset(assets, logo.assetName);
            }
        }
    }

    public Typeface getTypeface() {
        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    @Override
    public int getResourceId() {
        return nameRes;
    }

    public boolean isNotStandard() {
        return notStandard;
    }

    public boolean isScaled() {
        return scaled;
    }

    public boolean isCustom() {
        return custom;
    }
}
