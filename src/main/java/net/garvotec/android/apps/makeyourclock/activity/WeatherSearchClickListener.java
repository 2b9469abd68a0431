/*
 * Starts a city search with the text from the city input field.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

class WeatherSearchClickListener implements View.OnClickListener {

	/**
	 * {@link PickWeatherLocationActivity}
	 */
	final PickWeatherLocationActivity activity;

	/**
	 * C'tor.
	 * 
	 * @param pickWeatherLocationActivity
	 */
	WeatherSearchClickListener(
			PickWeatherLocationActivity pickWeatherLocationActivity) {
		activity = pickWeatherLocationActivity;
	}

	@Override
	public void onClick(View v) {
		// Trimmed so that surrounding spaces do not reach the search. An empty field still passes
		// an empty string to findCity.
		String query = activity.cityInput.getText().toString().trim();
		activity.findCity(query);
	}

}
