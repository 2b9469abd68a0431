/*
 * Opens the theme picker and passes the stored provider name and authority as extras. It waits for
 * a result under request code 1, which the activity's result handler must match.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.preference.Preference;

class ThemePickerClickListener implements Preference.OnPreferenceClickListener {
    final GlobalPreferencesActivity activity;

    ThemePickerClickListener(GlobalPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Both extras come from the activity's preferences at click time.
        Intent toy = new Intent(activity, PickThemeActivity.class);
        toy.putExtra("contentProviderName", activity.preferences.getWeatherThemeProviderName());
        toy.putExtra("contentProvider", activity.preferences.getWeatherThemeProviderAuthority());
        activity.startActivityForResult(toy, 1);
        return true;
    }
}
