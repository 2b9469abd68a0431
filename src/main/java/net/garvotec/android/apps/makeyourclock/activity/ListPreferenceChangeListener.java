/*
 * Applies a new temperature unit. It saves it to preferences, shows it as the summary and pushes
 * it to the app-wide setting. It then rebuilds the weather preference and returns true so the list
 * keeps the selection.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.ListPreference;
import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class ListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final GlobalPreferencesActivity activity;
    final AppPreferences settings;
    final ListPreference preference;

    ListPreferenceChangeListener(GlobalPreferencesActivity activity, AppPreferences settings, ListPreference preference) {
        this.activity = activity;
        this.settings = settings;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        settings.setTemperatureUnits((String) newValue);
        // The raw value string is used as the summary as it is, without mapping it to a display
        // label.
        preference.setSummary((String) newValue);
        MakeYourClockApp.setTemperatureUnits((String) newValue);
        activity.setupWeatherPreference(activity);
        return true;
    }
}
