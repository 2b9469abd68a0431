/*
 * Makes a preference entry on the configure screen open the lite version through the application
 * object.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;

class LitePreferenceClickListener implements Preference.OnPreferenceClickListener {
    final ConfigureActivity activity;

    LitePreferenceClickListener(ConfigureActivity configureActivity) {
        this.activity = configureActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((MakeYourClockApp) activity.getApplication()).openLiteVersion();
        // Returning true marks the click as handled, so the preference framework takes no default
        // action for it.
        return true;
    }
}
