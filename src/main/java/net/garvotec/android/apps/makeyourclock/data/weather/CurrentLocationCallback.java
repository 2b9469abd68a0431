/*
 * Receives a detected position, longitude first, with its resolved city name.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

public interface CurrentLocationCallback {

    void locationDetected(double longitude, double latitude, String city);

}
