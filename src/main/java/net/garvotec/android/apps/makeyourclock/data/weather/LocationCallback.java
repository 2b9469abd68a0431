/*
 * Receives the result of a location lookup: either coordinates with a city name, or a message
 * explaining a permission or availability failure.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

/**
 * Outcome of a location detection: a place, or why there is none.
 */
public interface LocationCallback {

    /**
     * Longitude comes before latitude.
     */
    void onLocationFound(double longitude, double latitude, String cityName);

    void onSecurityError(String message);

    void onLocationUnavailable(String message);
}
