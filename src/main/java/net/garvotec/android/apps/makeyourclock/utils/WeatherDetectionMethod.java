/*
 * Lists the three ways the weather location can be chosen. Each value carries the string resource
 * id that getStringResId returns, so a caller can show its label.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import net.garvotec.android.makeyourclock.pro.R;

public enum WeatherDetectionMethod {
    ACTUAL_POSITION(R.string.weather_detection_method_actual_position),
    FIXED_POSITION(R.string.weather_detection_method_fixed_position),
    GOOGLE_SEARCH(R.string.weather_detection_method_google_search);

    private final int stringResId;

    WeatherDetectionMethod(final int stringResId) {
        this.stringResId = stringResId;
    }

    public int getStringResId() {
        return stringResId;
    }
}
