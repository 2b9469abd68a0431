/*
 * Applies the force-English switch from the settings screen. It saves the new value to app
 * preferences and pushes it to the app-wide setting, then returns true so the preference takes the
 * change. newValue must be a Boolean, or the cast throws ClassCastException.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class BooleanPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final GlobalPreferencesActivity activity;
    final AppPreferences settings;

    BooleanPreferenceChangeListener(GlobalPreferencesActivity activity, AppPreferences settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        settings.setForceEnglish((Boolean) newValue);
        MakeYourClockApp.setForceEnglish((Boolean) newValue);
        return true;
    }
}
