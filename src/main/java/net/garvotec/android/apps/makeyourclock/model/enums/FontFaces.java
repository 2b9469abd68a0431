package net.garvotec.android.apps.makeyourclock.model.enums;

import android.graphics.Typeface;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.commons.R;

public enum FontFaces implements SpinnerEnumDataUtils.ResourceIdProvider {
    /**
     * Constants with a typeface get it set in their constructor; only CLOCKOPIA is filled later.
     */
    SANS_SERIF(R.string.editor_font_face_sans_serif, Typeface.SANS_SERIF),
    SERIF(R.string.editor_font_face_serif, Typeface.SERIF),
    MONOSPACE(R.string.editor_font_face_monospaced, Typeface.MONOSPACE),
    /**
     * Typeface is null until the static block runs, so it starts unset here.
     */
    CLOCKOPIA(R.string.editor_font_face_clockopia, null);

    static {
        // initialize the typeface to clockopia
        try {
            // Loads from a fixed system font path; any failure, including a missing file, falls
            // back to Typeface.DEFAULT.
            setClockopiaTypeface(Typeface.createFromFile("/system/fonts/Clockopia.ttf"));
        } catch (Exception e) {
            setClockopiaTypeface(Typeface.DEFAULT);
        }
    }

    private int resourceId;
    private Typeface typeface;

    /**
     * @param resourceId resourceId of enumeration
     * @param typeface   typeface of the font face, may be null if it is set later
     */
    FontFaces(int resourceId, Typeface typeface) {
        this.resourceId = resourceId;
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public int getResourceId() {
        return resourceId;
    }

    /**
     * Sets new clockopia typeface.
     *
     * @param typeface new clockopia typeface
     * @see #CLOCKOPIA
     */
    private static void setClockopiaTypeface(Typeface typeface) {
        // Enum fields are shared by all users, so this changes CLOCKOPIA for the whole process.
        FontFaces.CLOCKOPIA.typeface = typeface;
    }

}
