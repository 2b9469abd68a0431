/*
 * Click handler that rebuilds the weather preference and then the next-update preference. The
 * clicked preference itself is passed as the one to update.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.Preference;

class PreferenceActionClickListener implements Preference.OnPreferenceClickListener {
    final GlobalPreferencesActivity activity;

    PreferenceActionClickListener(GlobalPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        GlobalPreferencesActivity context = activity;
        activity.setupWeatherPreference(context);
        activity.setupNextUpdatePreference(preference, context);
        // Returning true marks the click as handled.
        return true;
    }
}
