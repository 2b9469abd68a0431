/*
 * Gives a pending single-location request a fixed deadline: after sleeping 20 seconds, if the
 * listener still has not received a fix, the thread unregisters the listener and reports the
 * location as unavailable through the callback.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.location.LocationManager;
import android.util.Log;

/**
 * A thread that stops waiting for a location update after a timeout.
 */
final class LocationTimeoutThread extends Thread {

    final WeatherUpdater.SingleLocationListener listener;
    final LocationManager locationManager;
    final LocationCallback callback;

    LocationTimeoutThread(WeatherUpdater.SingleLocationListener listener, LocationManager locationManager, LocationCallback callback) {
        this.listener = listener;
        this.locationManager = locationManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An interrupt only shortens the wait; the received check below still runs.
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException e) {
            Log.w("MakeYourClock", "Thread interrupted!", e);
        }
        if (!listener.received) {
            locationManager.removeUpdates(listener);
            callback.onLocationUnavailable("LocationManager: timeout!");
        }
    }
}
