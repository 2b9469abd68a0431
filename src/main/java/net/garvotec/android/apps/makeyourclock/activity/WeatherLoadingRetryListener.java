/*
 * Runs the retry action of the notification type that the error screen was opened from, so each
 * source decides how its retry works.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.weather.WeatherNotifier.NotificationType;

class WeatherLoadingRetryListener implements View.OnClickListener {

	/**
	 * {@link WeatherLoadingErrorActivity}
	 */
	final WeatherLoadingErrorActivity activity;
	/**
	 * From which context it was invoked?
	 */
	final NotificationType retrySource;

	/**
	 * C'tor.
	 * 
	 * @param weatherLoadingErrorActivity
	 * @param retrySource
	 */
	WeatherLoadingRetryListener(
			WeatherLoadingErrorActivity weatherLoadingErrorActivity,
			NotificationType retrySource) {
		activity = weatherLoadingErrorActivity;
		this.retrySource = retrySource;
	}

	@Override
	public void onClick(View v) {
		// The action is looked up from retrySource on each click and performed with the error
		// activity as its argument.
		retrySource.getRetryAction().perform(activity);
	}

}
