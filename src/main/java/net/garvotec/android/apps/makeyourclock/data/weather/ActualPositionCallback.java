/*
 * Receives the outcome of a location lookup started for a weather update. A found position becomes
 * the current city, is recorded in the weather log and is turned into a fixed-position weather
 * fetch. Security errors and unavailable locations are logged, recorded and may lead to a
 * WeatherNotifier.sendNotification call. The callback keeps no state beyond the values it is built
 * with.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.content.Context;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.geometry.WeatherInfoProvider;
import net.garvotec.android.apps.makeyourclock.utils.WeatherLog;

/**
 * A callback that is fired when location information is available.
 */
final class ActualPositionCallback implements LocationCallback {
    final WeatherLog reporter;
    final Context context;
    final WeatherInfoProvider service;
    /**
     * Only passed on to the weather fetch after a position is found; the two failure paths below
     * never read it.
     */
    final boolean notifyOnFailure;

    ActualPositionCallback(WeatherLog reporter, Context context, WeatherInfoProvider service, boolean notifyOnFailure) {
        this.reporter = reporter;
        this.context = context;
        this.service = service;
        this.notifyOnFailure = notifyOnFailure;
    }

    @Override
    public void onLocationFound(double longitude, double latitude, String cityName) {
        MakeYourClockApp.setCurrentCity(cityName);
        reporter.addLocationDetected(longitude, latitude, cityName);
        WeatherUpdater.fetchWeather(context, new WeatherUpdater.FixedPositionSource(service, longitude, latitude), notifyOnFailure);
    }

    @Override
    public void onSecurityError(String exceptionMessage) {
        reporter.addSecurityError(exceptionMessage);
        Log.w("MakeYourClock", "Security error");
        // Security errors notify unconditionally, unlike the unavailable-location path below.
        WeatherNotifier.sendNotification(context, WeatherNotifier.NotificationType.SECURITY_ERROR, exceptionMessage);
    }

    @Override
    public void onLocationUnavailable(String exceptionMessage) {
        reporter.addUnknownLocation(exceptionMessage);
        Log.w("MakeYourClock", "Unable to detect current location");
        // Gated by the app-wide setting rather than by notifyOnFailure.
        if (MakeYourClockApp.shouldNotify())
            WeatherNotifier.sendNotification(context, WeatherNotifier.NotificationType.UNABLE_TO_DETECT_LOCATION, exceptionMessage);
    }
}
