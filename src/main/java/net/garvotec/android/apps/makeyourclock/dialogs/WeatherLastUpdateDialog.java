/*
 * Configures ItemSelectionDialog with a title, a keys array, a labels array and an accessor
 * reading and writing the element's extra text.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import net.garvotec.android.makeyourclock.pro.R;

public class WeatherLastUpdateDialog extends ItemSelectionDialog {
    public WeatherLastUpdateDialog() {
        super(R.string.weather_forecast_last_update_info_dialog_title,
                R.array.weather_last_update_time_keys,
                R.array.weather_last_update_time_labels,
                new WeatherLastUpdateAccessor());
    }
}
