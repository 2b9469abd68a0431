/*
 * From a preference entry on the configure screen, opens the global preferences for a result under
 * request code 33. TweakDesignClickListener uses the same request code.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.preference.Preference;

class PreferencesRequestClickListener implements Preference.OnPreferenceClickListener {
    final ConfigureActivity activity;

    PreferencesRequestClickListener(ConfigureActivity configureActivity) {
        this.activity = configureActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, GlobalPreferencesActivity.class);
        activity.startActivityForResult(intent, 33);
        // True tells the preference framework the click was handled.
        return true;
    }
}
