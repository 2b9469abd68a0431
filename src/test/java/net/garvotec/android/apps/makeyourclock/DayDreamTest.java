/*
 * Checks the daydream path end to end. Choosing a design in DayDreamConfigActivity stores its name
 * in AppPreferences and draws the preview, and DayDreamService then shows the same picture once
 * dreaming starts. The hdpi qualifier sets density 1.5, which the sizes and pixel positions in
 * assertFlipClock rely on.
 */
package net.garvotec.android.apps.makeyourclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import net.garvotec.android.apps.makeyourclock.activity.DayDreamConfigActivity;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.FirstRunLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "hdpi")
public class DayDreamTest {

    private static Bitmap picture(ImageView image) {
        // Assumes the image holds a BitmapDrawable; the bitmap it returns may still be null.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** The Flip Clock: 4x2 at density 1.5, its dark middle card between transparent edges. */
    private static void assertFlipClock(Bitmap b) {
        // 441 is 294 times 1.5. The pixel at (240,100) must be visible with red below 128, and the
        // one at (60,100) fully transparent.
        assertEquals(441, b.getWidth());
        assertTrue(Color.alpha(b.getPixel(240, 100)) > 0 && Color.red(b.getPixel(240, 100)) < 128);
        assertEquals(0, Color.alpha(b.getPixel(60, 100)));
    }

    @Test
    public void theChosenDesignIsStoredAndShownByTheDream() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the first-run step on a plain activity before the settings screen is built.
        FirstRunLauncher.showWelcomeWizardIfFirstRun(start, new AppPreferences(start), null);
        DayDreamConfigActivity settings = Robolectric.buildActivity(DayDreamConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // getView builds the preference's view anew, which is why it is fetched again after the
        // choice instead of reusing this one.
        ImageView preview = (ImageView) settings.findPreference("preview").getView(null, settings.getListView());
        assertEquals(null, picture(preview));
        preview.performClick();
        // Item 1 of the design dialog is the one the next line expects to be stored as "Flip
        // Clock".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Flip Clock", new AppPreferences(settings).getDayDreamTemplateName());
        preview = (ImageView) settings.findPreference("preview").getView(null, settings.getListView());
        assertFlipClock(picture(preview));
        settings.findPreference("saveAndClose").performClick(settings.getPreferenceScreen());
        assertTrue(settings.isFinishing());

        // The service is created but never attached to a dream window; onDreamingStarted is what
        // fills its image before the check.
        DayDreamService dream = Robolectric.buildService(DayDreamService.class).create().get();
        dream.onDreamingStarted();
        assertFlipClock(picture(dream.image));
        dream.onDreamingStopped();
    }
}
