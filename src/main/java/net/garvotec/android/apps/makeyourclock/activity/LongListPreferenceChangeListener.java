/*
 * Applies a new weather update interval from the list preference. The value is parsed, saved and
 * pushed app-wide, and the summary is set to its text form. The weather and next-update
 * preferences are then rebuilt with the new interval.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.ListPreference;
import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class LongListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final GlobalPreferencesActivity activity;
    final Preference nextUpdatePreference;
    final AppPreferences settings;
    final ListPreference intervalPreference;

    LongListPreferenceChangeListener(GlobalPreferencesActivity activity, Preference nextUpdatePreference, AppPreferences settings, ListPreference intervalPreference) {
        this.activity = activity;
        this.nextUpdatePreference = nextUpdatePreference;
        this.settings = settings;
        this.intervalPreference = intervalPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        // List values are strings, so they are parsed here. A value that is not numeric throws
        // NumberFormatException.
        long interval = Long.parseLong((String) newValue);
        // The next-update preference is enabled only for intervals under 10000; at 10000 or above it is
        // disabled.
        nextUpdatePreference.setEnabled(interval < 10000);
        // E.g. "3600" gives 3600, which enables the next-update entry, while "10000" disables it.
        // The interval is saved either way.
        settings.setWeatherUpdateInterval(interval);
        intervalPreference.setSummary(activity.getTextRepresentation(
                (String) newValue));
        MakeYourClockApp.setWeatherUpdateInterval(interval);
        activity.setupWeatherPreference(activity);
        // This runs after the interval has been saved and pushed app-wide, so it sees the new
        // value.
        activity.setupNextUpdatePreference(nextUpdatePreference, activity);
        return true;
    }
}
