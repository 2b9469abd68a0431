package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.ListPreference;
import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

/**
 * Handles a change to the weather update interval, given as a numeric string.
 */
class LongListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final GlobalPreferencesActivity activity;
    final Preference preference;
    final AppPreferences settings;
    final ListPreference summaryPreference;

    LongListPreferenceChangeListener(GlobalPreferencesActivity activity, Preference preference, AppPreferences settings, ListPreference summaryPreference) {
        this.activity = activity;
        this.preference = preference;
        this.settings = settings;
        this.summaryPreference = summaryPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        // A non-numeric string throws NumberFormatException here, before anything is stored.
        long interval = Long.parseLong((String) newValue);
        // The linked preference is enabled only for intervals under 10000; at 10000 or above it is
        // disabled.
        preference.setEnabled(interval < 10000);
        settings.setWeatherUpdateInterval(interval);
        summaryPreference.setSummary(activity.getTextRepresentation(
                (String) newValue));
        // Stored in preferences first, then applied app-wide, then dependent preferences are
        // rebuilt from it.
        MakeYourClockApp.setWeatherUpdateInterval(interval);
        activity.setupWeatherPreference(activity);
        activity.setupTimezonePreference(preference, activity);
        return true;
    }
}
