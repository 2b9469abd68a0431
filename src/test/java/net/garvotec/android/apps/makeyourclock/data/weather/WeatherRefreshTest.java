/*
 * Runs a weather refresh for a place fixed in the settings, then polls until the refresh shows a
 * result, and checks the forecasts, the weather elements' texts, the next planned alarm and the
 * path from a failed load to a notification and a retry. Every refresh first sets the stored
 * provider to null, so LOADED turns true only when that refresh has finished. The overload that
 * takes a Runnable uses the same settings setup but lets the refresh start either from
 * WeatherUpdater.updateWeather or from choosing a location on the preferences screen.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;

import java.util.function.BooleanSupplier;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.activity.GlobalPreferencesActivity;
import net.garvotec.android.apps.makeyourclock.activity.WeatherLoadingErrorActivity;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.element.weather.WeatherElements;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.WeatherDetectionMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherRefreshTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * True once MakeYourClockApp holds a provider name. It is a real finish signal only because
     * refreshFor sets the provider to null before each refresh.
     */
    private static final BooleanSupplier LOADED = () -> MakeYourClockApp.getWeatherProvider() != null;
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        // Started before every test, so it is running before any refresh is triggered.
        StandInServer.start();
    }

    /** Stores a fixed place in the settings and refreshes the weather as the scheduled update does. */
    private void refreshFor(String city, float latitude, float longitude, BooleanSupplier done) throws Exception {
        refreshFor(city, latitude, longitude, () -> WeatherUpdater.updateWeather(app, false), done);
    }

    /** Stores a fixed place in the settings and refreshes the weather as the given action does. */
    private void refreshFor(String city, float latitude, float longitude, Runnable refresh, BooleanSupplier done) throws Exception {
        AppPreferences settings = new AppPreferences(app);
        settings.setWeatherDetectionMethod(WeatherDetectionMethod.FIXED_POSITION);
        settings.setCurrentCity(city);
        settings.setWeatherLocLatitude(latitude);
        settings.setWeatherLocLongitude(longitude);
        // Without this reset, a provider left by an earlier refresh or test would end the wait
        // below at once, before the new data arrived.
        MakeYourClockApp.setWeatherProvider(null);
        refresh.run();
        waitFor(done);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 600 times with 50 ms sleeps, about 30 seconds. Each round idles the main
        // looper so work posted to it can run. If the condition never holds, the assert after the
        // loop fails the test.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A new WeatherElements is built on each call. The element with the given code gets updated by
     * that provider, and its text is returned; the result is null when no element has the code.
     * The cast assumes the matching element is a ClockFormatElement.
     */
    private static String text(String code) {
        WeatherElements provider = new WeatherElements(RuntimeEnvironment.getApplication().getResources());
        for (Element element : provider.getElements()) {
            if (element.getCode().equals(code)) {
                provider.onElementUpdated(element);
                return ((ClockFormatElement) element).getText2();
            }
        }
        return null;
    }

    @Test
    public void refreshForAFixedPlaceFillsThreeDaysAndTheElements() throws Exception {
        refreshFor("Prague", 50.08f, 14.42f, LOADED);
        String[] forecasts = {MakeYourClockApp.getForecastToday(), MakeYourClockApp.getForecastTomorrow(),
                MakeYourClockApp.getForecastAfterTomorrow()};
        for (String forecast : forecasts) {
            assertNotEquals("---", forecast);
            assertNotEquals("Unknown", forecast);
        }
        assertNotNull(MakeYourClockApp.getMaxTemperatureAfterTomorrow());
        assertEquals("YR.NO", MakeYourClockApp.getWeatherProvider());
        assertEquals("Prague", text("weather_city"));
        assertEquals(forecasts[1], text("weather_forecast_tomorrow"));
        // the next update is planned an interval (6 hours) later
        assertEquals(MakeYourClockApp.getWeatherLastUpdate() + 360 * 60000L,
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs());

        // Prague's maximum is kept so the test can show that the Cairo refresh replaced the
        // element text and did not leave the old value.
        String prague = text("weather_forecast_max_temperature");
        refreshFor("Cairo", 30.04f, 31.24f, LOADED);
        assertEquals("Cairo", text("weather_city"));
        assertNotEquals(prague, text("weather_forecast_max_temperature"));
    }

    @Test
    public void aPlaceChosenInTheSettingsGetsItsOwnLowAndHighToday() throws Exception {
        // The Runnable clicks the weatherLocation preference and answers the activity it starts
        // with RESULT_OK and no data. The test then waits on LOADED, so that answer is what has to
        // start the refresh.
        GlobalPreferencesActivity screen = Robolectric.buildActivity(GlobalPreferencesActivity.class).setup().get();
        Preference location = screen.findPreference("weatherLocation");
        Runnable chosen = () -> {
            location.getOnPreferenceClickListener().onPreferenceClick(location);
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        };
        // The order is Sydney, then Oslo, then Sydney again. Sydney's low..high pair must come
        // back the same, which shows that Oslo's values do not linger.
        refreshFor("Sydney", -33.87f, 151.21f, chosen, LOADED);
        String sydney = text("weather_forecast_min_temperature") + ".." + text("weather_forecast_max_temperature");
        refreshFor("Oslo", 59.91f, 10.75f, chosen, LOADED);
        refreshFor("Sydney", -33.87f, 151.21f, chosen, LOADED);
        assertEquals(sydney, text("weather_forecast_min_temperature") + ".." + text("weather_forecast_max_temperature"));
    }

    @Test
    public void failedLoadNotifiesAndTheErrorScreenRetries() throws Exception {
        // With the threshold at 0, the wait below expects a notification after this single failed
        // load.
        MakeYourClockApp.setWeatherWarningThreshold(0);
        // yr.no is asked for no place at latitude 0
        refreshFor("Nowhere", 0f, 14.42f, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);

        // The latitude moves to Prague's before the retry, so the load started from the error
        // screen has a place it can get.
        new AppPreferences(app).setWeatherLocLatitude(50.08f);
        WeatherLoadingErrorActivity screen = Robolectric.buildActivity(WeatherLoadingErrorActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        // Pressing the positive button must finish the screen and load again. The provider is
        // still null from the failed refresh, so LOADED waits for this retry, and afterwards the
        // notification must be gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        waitFor(LOADED);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
