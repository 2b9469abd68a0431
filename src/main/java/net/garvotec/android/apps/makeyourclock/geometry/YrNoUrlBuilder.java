/*
 * Builds a yr.no forecast URL with two-decimal coordinates and, when known, the altitude.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import java.util.Locale;

/**
 * Builder used for yr.no weather forecast approach.
 */
final class YrNoUrlBuilder implements WeatherInfoProvider.ForecastUrlBuilder {
	@Override
	public String buildUrl(double longitude, double latitude, double altitude) {
		String url = null;
		// Returns null when either coordinate is exactly zero.
		if (longitude != 0 && latitude != 0) {
			url = String.format(Locale.US, "http://api.yr.no/weatherapi/locationforecast/1.9/?lat=%2.2f;lon=%2.2f", latitude, longitude);
			if (!Double.isNaN(altitude)) {
				// NaN marks an unknown altitude; 312.6 is appended as ;msl=313.
				url = url + ";msl=" + String.format(Locale.US, "%.0f", altitude);
			}
		}
		return url;
	}
}
