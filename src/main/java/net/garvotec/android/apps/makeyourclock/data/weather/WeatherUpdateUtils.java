/*
 * Refreshes the clock's weather from either the device's current position or a configured
 * location. reloadWeather reads the provider and location settings. In current-location mode it
 * calls invokeCurrentLocationDetection, which reverse-geocodes the last known network location
 * into a city and reports it through a CurrentLocationCallback before returning.
 * invokeWeatherForecastLoading then fetches the forecast on an AsyncTask background thread. Back
 * on the UI thread it pushes condition, icon, temperatures and city into MakeYourClockApp's static
 * setters, refreshes widgets and schedules the next update, or schedules a retry when nothing
 * usable arrived.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.model.enums.WeatherInfoProvider;
import net.garvotec.android.apps.makeyourclock.utils.ConfigHelper;
import net.garvotec.android.commons.R;

public class WeatherUpdateUtils {

    /**
     * Reloads the weather.
     */
    public static void reloadWeather(final Context context, final boolean toastWhenRefreshed) {
        ConfigHelper configHelper = new ConfigHelper(context);
        final WeatherInfoProvider weatherInfoProvider = configHelper.getWeatherProvider();
        // With current location, loading waits for detection; if no location is found the callback
        // never runs and a retry is scheduled instead.
        if (configHelper.isUseCurrentLocationForWeather()) {
            // A one-element array, because the anonymous callback can only capture effectively
            // final locals yet must set a flag that is read afterwards.
            final boolean[] detected = new boolean[1];
            invokeCurrentLocationDetection(context, new CurrentLocationCallback() {
                @Override
                public void locationDetected(double longitude, double latitude, String city) {
                    detected[0] = true;
                    invokeWeatherForecastLoading(context, weatherInfoProvider, longitude, latitude, city, toastWhenRefreshed);
                }
            });
            // Reliable because the callback runs synchronously inside
            // invokeCurrentLocationDetection; once it has run, the loading path schedules its own
            // update or retry, so only the undetected case needs one here.
            if (!detected[0]) {
                MakeYourClockApp.scheduleRetry();
            }
        } else {
            // The provider receives only the coordinates; city is carried along for logging and
            // setWeatherCity.
            double longitude = configHelper.getWeatherLocationLongitude();
            double latitude = configHelper.getWeatherLocationLatitude();
            String city = configHelper.getCity();
            //update weather immediately
            invokeWeatherForecastLoading(context, weatherInfoProvider, longitude, latitude, city, toastWhenRefreshed);
        }
    }

    /**
     * Uses only the network provider's cached last fix and requests no new one; the callback runs
     * at most once, synchronously on the caller's thread, together with the Geocoder lookup.
     */
    public static void invokeCurrentLocationDetection(Context context, CurrentLocationCallback currentLocationCallback) {
        String locationProvider = null;
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            locationProvider = LocationManager.NETWORK_PROVIDER;
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                //location detected here
                final Geocoder geoCoder = new Geocoder(context,
                        Locale.getDefault());
                // Default name, kept when geocoding throws or finds no usable name.
                String city = context.getResources().getString(R.string.unknown_location);
                try {
                    // Geocoder takes latitude first while the callback takes longitude first; at
                    // most one address is requested.
                    List<Address> addresses = geoCoder.getFromLocation(
                            location.getLatitude(),
                            location.getLongitude(), 1);
                    if (addresses.size() > 0) {
                        Address address = addresses.get(0);
                        // The most specific available name wins: locality, then sub-admin area,
                        // then admin area.
                        if (address.getLocality() != null) {
                            city = address.getLocality();
                        } else if (address.getSubAdminArea() != null) {
                            city = address.getSubAdminArea();
                        } else if (address.getAdminArea() != null) {
                            city = address.getAdminArea();
                        }
                    }
                } catch (Exception e) {
                    // Geocoding failures are only logged; the callback still runs with the default
                    // city.
                    Log.w("MakeYourClock",
                            "Error detecting location name for "
                                    + location.getLongitude() + ","
                                    + location.getLatitude(), e);
                }
                Log.d("MakeYourClock", "City " + city + " detected.");
                currentLocationCallback.locationDetected(location.getLongitude(), location.getLatitude(), city);
            } else {
                Log.w("MakeYourClock", "Unknown location");
            }
        } catch (SecurityException e) {
            // A SecurityException, as thrown without location permission, skips the callback, so
            // reloadWeather schedules a retry.
            Log.w("MakeYourClock",
                    "Security error.", e);
        }
    }

    /**
     * Returns immediately after starting the task; results and any retry are handled later in
     * onPostExecute.
     */
    public static void invokeWeatherForecastLoading(final Context context, final WeatherInfoProvider weatherInfoProvider,
                                                    final double longitude, final double latitude, final String city, final boolean toastWhenRefreshed) {
        if (toastWhenRefreshed) {
            Toast.makeText(context, R.string.weather_update_starting, Toast.LENGTH_LONG).show();
        }
        new AsyncTask<Object, Object, Object>() {

            // Written on the background thread and read in onPostExecute, which AsyncTask runs
            // after doInBackground has finished.
            WeatherSet weather;

            @Override
            protected Void doInBackground(Object... objects) {
                try {
                    Log.d("MakeYourClock", "Loading forecast for " + longitude + "," + latitude + "," + city);
                    // Any exception from the provider becomes a null result and takes the retry
                    // branch.
                    weather = weatherInfoProvider.loadWeatherForecast(longitude, latitude);
                } catch (Exception e) {
                    Log.w("MakeYourClock", "Error loading info for location " + longitude + "," + latitude, e);
                    weather = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // A null result and an empty condition list are both treated as failure.
                if (weather != null && !weather.getWeatherForecastConditions().isEmpty()) {
                    Log.i("MakeYourClock", "Weather loaded for city " + city);

                    // The first forecast condition is taken as today's; its text also feeds the
                    // text-based icon fallback.
                    WeatherForecastCondition currentWeather = weather.getWeatherForecastConditions().iterator().next();
                    MakeYourClockApp.setWeatherForecastText(currentWeather.getCondition());

                    String iconURL = currentWeather.getIconURL();
                    // A blank forecast icon falls back to the current condition's icon, and
                    // guessIcon may still fall back to the text after that.
                    if (iconURL == null || iconURL.trim().length() == 0) {
                        iconURL = weather.getWeatherCurrentCondition().getIconURL();
                    }
                    MakeYourClockApp.setWeatherForecastImage(
                            WeatherForecastImage.guessIcon(iconURL, currentWeather.getCondition()));
                    // Current temperature comes from the current condition, while min and max come
                    // from the first forecast entry, all as Celsius values.
                    MakeYourClockApp.setWeatherCurrentTemperature(weather.getWeatherCurrentCondition().getTempCelcius());
                    MakeYourClockApp.setWeatherForecastMin(currentWeather.getTempMinCelsius());
                    MakeYourClockApp.setWeatherForecastMax(currentWeather.getTempMaxCelsius());
                    MakeYourClockApp.setWeatherCity(city);
                    // The next regular update is scheduled only on success, and widgets are
                    // updated after every value has been set.
                    MakeYourClockApp.scheduleNextUpdate();
                    MakeYourClockApp.updateAllWidgets();
                    if (toastWhenRefreshed) {
                        Toast.makeText(context, R.string.weather_update_success, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.w("MakeYourClock", "No weather loaded for city " + city);
                    // The retry replaces the regular schedule whenever loading failed.
                    MakeYourClockApp.scheduleRetry();
                    if (toastWhenRefreshed) {
                        Toast.makeText(context, R.string.weather_update_retrying, Toast.LENGTH_LONG).show();
                    }
                }

            }
        }.execute();
    }

}
