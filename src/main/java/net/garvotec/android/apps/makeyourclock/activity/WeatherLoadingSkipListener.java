/*
 * Runs the skip action of the notification type that the error screen was opened from, so each
 * source decides what skipping means.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.weather.WeatherNotifier.NotificationType;

class WeatherLoadingSkipListener implements View.OnClickListener {

	/**
	 * {@link WeatherLoadingErrorActivity}.
	 */
	final WeatherLoadingErrorActivity activity;
	/**
	 * Origin.
	 */
	final NotificationType retrySource;

	/**
	 * C'tor.
	 * 
	 * @param weatherLoadingErrorActivity
	 * @param retrySource
	 */
	WeatherLoadingSkipListener(
			WeatherLoadingErrorActivity weatherLoadingErrorActivity,
			NotificationType retrySource) {
		activity = weatherLoadingErrorActivity;
		this.retrySource = retrySource;
	}

	@Override
	public void onClick(View v) {
		// The action is looked up from retrySource on each click and performed with the error
		// activity as its argument.
		retrySource.getSkipAction().perform(activity);
	}

}
