/*
 * Retry button on the weather error screen. It forces a new weather update and closes the screen.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.weather.WeatherUpdater;

class WeatherErrorRetryListener implements View.OnClickListener {

	/**
	 * {@link WeatherLoadingErrorActivity}
	 */
	final WeatherLoadingErrorActivity activity;

	/**
	 * C'tor.
	 * 
	 * @param weatherLoadingErrorActivity
	 */
	WeatherErrorRetryListener(
			WeatherLoadingErrorActivity weatherLoadingErrorActivity) {
		activity = weatherLoadingErrorActivity;
	}

	@Override
	public void onClick(View v) {
		// true is passed as the second argument. The screen finishes right away and does not wait
		// for the update result.
		WeatherUpdater.updateWeather(activity, true);
		activity.finish();
	}

}
