/*
 * Declares an empty package-private class with no members.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

class WeatherPlaceholder {
}
