/*
 * Drives a weather refresh. updateWeather reads the stored preferences and either uses the saved
 * coordinates directly or detects the device location. Detection tries the last known fix, and
 * otherwise registers a one-shot listener guarded by a 20-second timeout thread. A found location
 * is geocoded to a city name in the background and handed to the callback; for actual-position
 * updates this starts the same fetchWeather path as the fixed case. fetchWeather shows an optional
 * toast and starts a WeatherLoadTask with the chosen source.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.geometry.WeatherInfoProvider;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.WeatherLog;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Updates weather forecast from a city or provided location.
 */
public class WeatherUpdater {

    /**
     * Abstraction over where a forecast comes from; fetchWeather hands it to the load task without
     * knowing which kind it is.
     */
    public interface WeatherSource {

        WeatherForecast loadForecast(Context context);
    }

    public static class FixedPositionSource implements WeatherSource {
        private final WeatherInfoProvider service;
        private final double latitude;
        private final double longitude;

        /**
         * Takes longitude before latitude, matching the order used by service.fetchForecast.
         */
        public FixedPositionSource(WeatherInfoProvider service, double longitude, double latitude) {
            this.service = service;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public WeatherForecast loadForecast(Context context) {
            return service.fetchForecast(context, longitude, latitude);
        }

    }

    public static void updateWeather(Context context, boolean notifyOnError) {
        AppPreferences prefs = new AppPreferences(context);
        WeatherInfoProvider service = prefs.getWeatherInfoProvider();
        final WeatherLog weatherLog = WeatherLog.getInstance();
        // Read for every method but used only in the fixed-position branch, where the saved name
        // becomes the current city in place of a geocoded one.
        String currentCity = prefs.getCurrentCity();
        // A detection method other than the two handled here does nothing.
        switch (prefs.getWeatherDetectionMethod()) {
            case ACTUAL_POSITION:
                detectLocation(context, new ActualPositionCallback(weatherLog, context, service, notifyOnError));
                break;
            case FIXED_POSITION:
                double longitude = prefs.getWeatherLocLongitude();
                double latitude = prefs.getWeatherLocLatitude();
                MakeYourClockApp.setCurrentCity(currentCity);
                fetchWeather(context, new FixedPositionSource(service, longitude, latitude), notifyOnError);
                break;
        }
    }

    public static void detectLocation(Context context, LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            String bestProvider;
            // The network provider is preferred over GPS. With neither enabled, the callback is
            // told at once and nothing is registered.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                bestProvider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                bestProvider = LocationManager.GPS_PROVIDER;
            } else {
                callback.onLocationUnavailable("LocationService: No suitable provider available");
                return;
            }
            Log.d("MakeYourClock", "Best provider=" + bestProvider);

            // A cached fix is used as is, however old, which avoids waiting for a new one.
            Location location = locationManager.getLastKnownLocation(bestProvider);
            if (location != null) {
                Log.w("MakeYourClock", "Location obtained by last known location: " + location);
                reportLocation(context, location, callback);
            } else {
                Log.w("MakeYourClock", "Unknown location, trying another method.");
                SingleLocationListener locationListener = new SingleLocationListener(locationManager, callback, context);
                // Updates are delivered on the main looper, so the calling thread needs no looper
                // of its own and the listener runs on the main thread.
                Looper looper = context.getMainLooper();
                // Zero minimum time and distance ask for the first available fix; the listener
                // unregisters itself after it.
                locationManager.requestLocationUpdates(bestProvider, 0L, 0.0f, locationListener, looper);
                // Started after registration, so the timeout can remove a listener that is already
                // registered.
                new LocationTimeoutThread(locationListener, locationManager, callback).start();
            }
        } catch (SecurityException se) {
            Log.w("MakeYourClock", "Security error.", se);
            callback.onSecurityError(se.getClass().getSimpleName() + ": " + se.getMessage());
        }
    }

    /**
     * Looks up the city name off the main thread, as the geocoder may wait on the network, and
     * hands the location on to the callback on the main thread.
     */
    private static void reportLocation(final Context context, final Location location, final LocationCallback callback) {
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... objects) {
                return lookupCityName(context, location);
            }

            @Override
            protected void onPostExecute(String cityName) {
                callback.onLocationFound(location.getLongitude(), location.getLatitude(), cityName);
            }
        }.execute();
    }

    /**
     * Tries the locality, then the sub-admin area, then the admin area of the first address,
     * falling back to the unknown_location string. Any exception from the geocoder is logged and
     * leaves the fallback in place.
     */
    private static String lookupCityName(Context context, Location location) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String cityName = context.getResources().getString(R.string.unknown_location);
        try {
            // Geocoder takes latitude first; at most one address is requested.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses.size() > 0) {
                final Address address = addresses.get(0);
                if (address.getLocality() != null)
                    cityName = address.getLocality();
                else if (address.getSubAdminArea() != null)
                    cityName = address.getSubAdminArea();
                else if (address.getAdminArea() != null)
                    cityName = address.getAdminArea();
            }
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error detecting location name for " + location.getLongitude() + "," + location.getLatitude(), e);
        }
        Log.d("MakeYourClock", "City " + cityName + " detected.");
        return cityName;
    }

    /**
     * Delivers at most one location to the callback: the synchronized onLocationChanged checks and
     * sets received, and LocationTimeoutThread reads the same flag to decide whether to give up.
     */
    static class SingleLocationListener implements LocationListener {

        private final LocationManager locationManager;
        private final LocationCallback callback;
        private final Context context;
        boolean received;

        public SingleLocationListener(LocationManager locationManager, LocationCallback callback, Context context) {
            this.locationManager = locationManager;
            this.callback = callback;
            this.context = context;
            received = false;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("MakeYourClock", "Status changed: " + provider + "," + status + "," + extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("MakeYourClock", "Provider enabled...");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d("MakeYourClock", "Provider disabled...");
            // Losing the provider ends the request and reports the location as unavailable.
            locationManager.removeUpdates(this);
            callback.onLocationUnavailable("LocationListener: Provider disabled!");
        }

        @Override
        public synchronized void onLocationChanged(Location location) {
            Log.d("MakeYourClock", "Location changed to " + location);
            // The received guard drops further fixes that arrive before removeUpdates takes
            // effect.
            if (location != null && !received) {
                locationManager.removeUpdates(this);
                reportLocation(context, location, callback);
                // Set as soon as the location is handed on, before the city name is looked up.
                received = true;
            }
        }
    }

    /**
     * The toast appears only when notifyOnError is true; the load itself is started in a
     * WeatherLoadTask whatever the flag.
     */
    public static void fetchWeather(Context context, WeatherSource weatherSource, boolean notifyOnError) {
        if (notifyOnError)
            Toast.makeText(context, R.string.weather_update_starting, Toast.LENGTH_LONG).show();
        WeatherLog weatherLog = WeatherLog.getInstance();
        new WeatherLoadTask(weatherSource, context, weatherLog, notifyOnError).execute();
    }
}
