/*
 * Runs the refresh action of the notification type the error screen was created with, passing the
 * activity to it. WeatherRetryClickListener does the same with the retry action.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.weather.WeatherNotifier;

class WeatherRefreshClickListener implements View.OnClickListener {

    final WeatherLoadingErrorActivity activity;
    final WeatherNotifier.NotificationType weatherSource;

    WeatherRefreshClickListener(WeatherLoadingErrorActivity activity, WeatherNotifier.NotificationType weatherSource) {
        this.activity = activity;
        this.weatherSource = weatherSource;
    }

    @Override
    public void onClick(View view) {
        weatherSource.getRefreshAction().perform(activity);
    }
}
