/*
 * Runs the retry action of the given notification type against the weather loading error activity.
 * Each type decides its own retry behavior, while this button stays generic.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.weather.WeatherNotifier;

class WeatherRetryClickListener implements View.OnClickListener {

    final WeatherLoadingErrorActivity activity;
    final WeatherNotifier.NotificationType weatherSource;

    WeatherRetryClickListener(WeatherLoadingErrorActivity activity, WeatherNotifier.NotificationType weatherSource) {
        this.activity = activity;
        this.weatherSource = weatherSource;
    }

    @Override
    public void onClick(View view) {
        weatherSource.getRetryAction().perform(activity);
    }
}
