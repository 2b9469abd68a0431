/*
 * Covers WelcomeActivity's first-run work, its buttons and its free-version warning, along with
 * WelcomeWizardActivity's paging and agree check. The tests share the app's preferences, so the
 * first-time flag decides what WelcomeActivity starts. On first run it stores preset designs and
 * opens the wizard, so tests that need the plain screen clear that flag first.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Builds WelcomeActivity and idles the looper, so whatever it starts or shows on creation is
     * recorded before the shadow is read.
     */
    private static ShadowActivity startWelcome() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity);
    }

    @Test
    public void firstRunStoresThePresetsAndOpensTheWizardOnce() {
        ShadowActivity welcome = startWelcome();
        // On first run the screen starts one activity for a result with request code 0, and it
        // also starts the wizard.
        assertEquals(0, welcome.getNextStartedActivityForResult().requestCode);
        Intent wizard = welcome.getNextStartedActivity();
        assertEquals(WelcomeWizardActivity.class.getName(), wizard.getComponent().getClassName());
        // The presets go into the same Editor map that the editor uses.
        DesignRegistry.DesignMap designs = DesignRegistry.getInstance().getDesignMap(RuntimeEnvironment.getApplication(), "Editor");
        for (String name : new String[]{"ClockTopia Simple Clock", "Flip Clock", "Typo Clock Serif", "TypoClockTopia"}) {
            assertTrue(name, designs.contains(name));
        }
        WelcomeWizardActivity activity = Robolectric.buildActivity(WelcomeWizardActivity.class, wizard).setup().get();
        Button next = activity.findViewById(R.id.wizard_next);
        // Two presses reach page 3, and finishing there also needs the agree box checked.
        next.performClick();
        next.performClick();
        ((CheckBox) activity.findViewById(R.id.wizard_agree)).setChecked(true);
        next.performClick();
        assertTrue(activity.isFinishing());
        // Agreeing ends the first-run state, so a second welcome screen starts nothing.
        assertNull(startWelcome().getNextStartedActivity());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        new AppPreferences(RuntimeEnvironment.getApplication()).setFirstTime(false);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        int[] buttons = {R.id.welcome_editor, R.id.welcome_preferences, R.id.welcome_about};
        Class<?>[] screens = {EditorActivity.class, GlobalPreferencesActivity.class, AboutActivity.class};
        // Buttons and expected screens are matched by index.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void wizardGoesBackAndForthAndKeepsTheFirstRunWithoutAgree() {
        WelcomeWizardActivity activity = Robolectric.buildActivity(WelcomeWizardActivity.class).setup().get();
        Button back = activity.findViewById(R.id.wizard_back);
        Button next = activity.findViewById(R.id.wizard_next);
        TextView label = activity.findViewById(R.id.wizard_page_label);
        // Pressing back on page 1 keeps the wizard on page 1.
        back.performClick();
        assertEquals("Page 1 of 3", label.getText().toString());
        next.performClick();
        next.performClick();
        assertEquals("Page 3 of 3", label.getText().toString());
        // On the last page the next button reads Finish.
        assertEquals("Finish", next.getText().toString());
        back.performClick();
        assertEquals("Page 2 of 3", label.getText().toString());
        next.performClick();
        next.performClick();
        // Finishing without agreeing still closes the wizard but leaves the first-run flag set.
        assertTrue(activity.isFinishing());
        assertTrue(new AppPreferences(activity).isFirstTime());
    }

    @Test
    public void warnsWhenTheFreeVersionIsInstalledToo() {
        new AppPreferences(RuntimeEnvironment.getApplication()).setFirstTime(false);
        PackageInfo free = new PackageInfo();
        free.packageName = "net.garvotec.android.makeyourclock";
        // A package installed under the free version's name makes WelcomeActivity show the
        // two-versions dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(free);
        startWelcome();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Two versions installed", shadowOf(dialog).getTitle().toString());
        // The dialog's positive button opens the market page for the free package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://market.android.com/details?id=" + free.packageName,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
