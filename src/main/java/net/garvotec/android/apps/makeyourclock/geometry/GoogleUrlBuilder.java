/*
 * Builds a forecast request URL from latitude and longitude only; the altitude argument is
 * ignored.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

/**
 * Google weather forecast url builder.
 *
 */
final class GoogleUrlBuilder implements WeatherInfoProvider.ForecastUrlBuilder {
	@Override
	public String buildUrl(double longitude, double latitude, double altitude) {
		// Coordinates are sent as rounded microdegrees, latitude first, so 50.0875 becomes
		// 50087500.
		return String.format("http://www.google.com/ig/api?weather=,,,%d,%d&hl=en", Math.round(latitude * 1E6), Math.round(longitude * 1E6));
	}
}
