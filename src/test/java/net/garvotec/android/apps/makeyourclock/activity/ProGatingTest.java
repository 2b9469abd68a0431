/*
 * Checks the pro build's gating from two sides by reusing EditorActivityTest's helpers. With a
 * clock element added, the fonts button starts FontManagementActivity for a result straight away.
 * The welcome screen hides its pro-version entry, and its lite-version button opens a market page.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** In this pro build the pro-only features open without the pro-only dialog, and the lite version is offered. */
@RunWith(RobolectricTestRunner.class)
public class ProGatingTest {

    @Test
    public void theFontManagerOpensWithoutTheProDialogAndTheWelcomeScreenOffersTheLiteVersion() {
        // EditorActivityTest's open, add and ok build a 4x2 design holding one clock element, so
        // the fonts button has an element to act on.
        EditorActivityTest editor = new EditorActivityTest();
        editor.open("SIZE_4X2", null);
        editor.add(ElementModel.CLOCK, "Hours and minutes");
        editor.ok();
        editor.click(R.id.btnFonts);
        ShadowActivity.IntentForResult fonts = shadowOf(editor.activity).getNextStartedActivityForResult();
        assertEquals(FontManagementActivity.class.getName(), fonts.intent.getComponent().getClassName());
        assertEquals(10, fonts.requestCode);
        // No dialog may be showing, because the font manager opened directly.
        assertFalse(editor.dialog().isShowing());

        // Clearing the first-time flag keeps the welcome screen from starting its first-run flow.
        new AppPreferences(RuntimeEnvironment.getApplication()).setFirstTime(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, welcome.findViewById(R.id.welcome_pro_version).getVisibility());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drops intents started earlier in the test, so the next one read is the one from the
        // lite-version click.
        app.clearNextStartedActivities();
        welcome.findViewById(R.id.welcome_lite_version).performClick();
        assertEquals("http://market.android.com/details?id=net.garvotec.android.makeyourclock",
                app.getNextStartedActivity().getDataString());
    }
}
