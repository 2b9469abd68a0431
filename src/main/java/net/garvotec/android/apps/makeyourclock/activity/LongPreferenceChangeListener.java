/*
 * Applies a new weather warning threshold. The string is parsed to a long and saved to
 * preferences. The activity's threshold summary gets the text form, and the value is pushed
 * app-wide.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class LongPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final GlobalPreferencesActivity activity;
    final AppPreferences settings;

    LongPreferenceChangeListener(GlobalPreferencesActivity activity, AppPreferences settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A value that is not numeric throws NumberFormatException before anything is saved.
        long value = Long.parseLong((String) newValue);
        settings.setWeatherWarningThreshold(value);
        activity.thresholdPreference.setSummary(activity.getTextRepresentation(
                (String) newValue));
        MakeYourClockApp.setWeatherWarningThreshold(value);
        return true;
    }
}
