/*
 * Opens the weather location screen and waits for a result under request code 123.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.preference.Preference;

class WeatherLocationClickListener implements Preference.OnPreferenceClickListener {
    final GlobalPreferencesActivity activity;

    WeatherLocationClickListener(GlobalPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent i = new Intent(activity, WeatherLocationActivity.class);
        activity.startActivityForResult(i, 123);
        // Returning false reports the click as not handled, unlike the other click handlers here.
        return false;
    }
}
