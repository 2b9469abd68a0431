/*
 * Makes a preference entry on the configure screen open the pro version through the application
 * object.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;

class ProPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final ConfigureActivity activity;

    ProPreferenceClickListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((MakeYourClockApp) activity.getApplication()).openProVersion();
        // Returning true tells the preference framework the click was handled, so it takes no
        // default action.
        return true;
    }
}
