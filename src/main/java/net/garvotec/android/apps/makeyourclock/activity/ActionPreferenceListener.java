/*
 * Reacts to a change of the on-click action list preference. It enables the start-app preference
 * only when the new value is "start_app", stores the value in the app settings and rebuilds the
 * list's summary from it.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.ListPreference;
import android.preference.Preference;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.commons.utils.StringUtils;
import net.garvotec.android.makeyourclock.pro.R;

class ActionPreferenceListener implements Preference.OnPreferenceChangeListener {
    final ConfigureActivity activity;
    final AppPreferences settings;
    final ListPreference actionPreference;

    ActionPreferenceListener(ConfigureActivity activity, AppPreferences settings, ListPreference actionPreference) {
        this.activity = activity;
        this.settings = settings;
        this.actionPreference = actionPreference;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        activity.startAppPreference.setEnabled(newValue.equals("start_app"));
        settings.setOnClickAction((String) newValue);
        // Passes the new value with the entry-values and entries arrays to build the display
        // summary. Returning true lets the preference keep the new value.
        actionPreference.setSummary(StringUtils.titleFromArray((String) newValue, activity.getResources(), R.array
                .on_click_action_entry_values, R.array.on_click_action_entries));
        return true;
    }
}
