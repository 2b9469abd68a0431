/*
 * Sends a fire-setting broadcast and checks that the variable it stores is shown by a
 * locale_variable element whose extraText names that variable. The design comes from the presets
 * the first run installs; its first element is rewritten in place and then read through
 * WidgetRendererTest.texts.
 */
package net.garvotec.android.apps.makeyourclock.plugins.locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.FirstRunLauncher;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRendererTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalePluginFireTest {

    /**
     * The broadcast goes only to this app's package. Idling the main looper lets the receiver run
     * before the caller asserts anything.
     */
    private static void fire(Activity activity, String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME", name);
        bundle.putString("net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE", value);
        activity.sendBroadcast(new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setPackage(activity.getPackageName()).putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFiredSettingIsShownByALocaleVariableElement() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first run installs the preset designs, so "Typo Clock Serif" exists in the Editor
        // map on the next line.
        FirstRunLauncher.showWelcomeWizardIfFirstRun(activity, new AppPreferences(activity), null);
        JSONObject design = DesignRegistry.getInstance().getDesignMap(activity, "Editor").getJSONObject("Typo Clock Serif");
        // The JSON object is changed in place. texts() reads it fresh on every call, so both
        // checks see the rewritten element.
        design.getJSONArray("elements").getJSONObject(0).put("code", "locale_variable").put("extraText", "FOO");

        fire(activity, "FOO", "Meeting");
        assertEquals("Meeting", WidgetRendererTest.texts(activity, design).get("locale_variable"));
        // an empty value is no valid setting and changes nothing
        fire(activity, "FOO", "");
        assertEquals("Meeting", WidgetRendererTest.texts(activity, design).get("locale_variable"));
    }
}
