/*
 * Checks that a TrueType font picked from a folder through the font screen's file dialog is listed
 * and that its folder is remembered. It also checks that a text element with the CUSTOM face
 * renders with that font, and that the font is gone after deletion. Native graphics mode makes
 * rendered bitmaps depend on the real typeface, so comparing bitmaps with sameAs shows whether a
 * face changed the output. The temporary folder is discarded after the test.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import net.garvotec.android.apps.makeyourclock.activity.fonts.FontManager;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontManagementTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Renders a one-element 2x1 design whose free text element names the custom font Mine with the
     * given font face. WidgetRenderer returns a bitmap in RENDER_MODE that can be compared pixel
     * for pixel.
     */
    private static Bitmap render(FontManagementActivity activity, String fontFace) throws Exception {
        JSONObject design = new JSONObject("{widgetSize:SIZE_2X1,displayDensity:1,elements:[{elementType:TextElement,"
                + "code:free_text,text:Abc,fontSize:40,boundsLeft:0,boundsTop:0,boundsRight:150,boundsBottom:60,color:-1,"
                + "bold:false,shadow:false,customFontName:Mine,fontFace:" + fontFace + "}]}");
        return WidgetRenderer.create(1, null, design, activity, ClockWidget.RENDER_MODE).render();
    }

    @Test
    public void addsAFontFromAFolderForTextsAndDeletesIt() throws Exception {
        File dir = folder.newFolder("fonts");
        FontManagementActivity activity = Robolectric.buildActivity(FontManagementActivity.class).setup().get();
        // A bundled asset font is copied into the temporary folder as Mine.ttf. The name Mine
        // expected later is the file name without its extension.
        try (InputStream in = activity.getAssets().open("Clockopia.ttf")) {
            Files.copy(in, new File(dir, "Mine.ttf").toPath());
        }
        // Starting the dialog one level above the fonts folder means the first item pick enters
        // that folder and the second picks the file.
        activity.fonts.setLastUsedDir(dir.getParent());
        activity.findViewById(R.id.fontAddButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // ".." comes first, then "fonts/"
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // "Mine.ttf"

        ListView list = activity.findViewById(R.id.fontList);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.fontName);
        assertEquals("Mine", row.getText().toString());
        // A fresh FontManager is used so the check reads the persisted last-used directory, which
        // is now the fonts folder itself.
        assertEquals(dir.getPath(), new FontManager(activity).getLastUsedDir());
        Bitmap custom = render(activity, "CUSTOM");
        // Output that differs from SANS_SERIF shows the custom file was actually loaded for the
        // CUSTOM face.
        assertFalse(custom.sameAs(render(activity, "SANS_SERIF")));

        list.getAdapter().getView(0, null, list).findViewById(R.id.fontDeleteButton).performClick();
        // Deletion needs confirmation. The looper is idled afterwards so work posted by the
        // positive button runs before the list and store are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new FontManager(activity).getFonts().size());
        // Once the font is deleted, CUSTOM no longer produces the earlier bitmap.
        assertFalse(custom.sameAs(render(activity, "CUSTOM")));
    }
}
