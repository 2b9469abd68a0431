/*
 * Loads a weather forecast off the UI thread. On success it copies the current temperature and up
 * to three daily forecasts into MakeYourClockApp, then refreshes the widgets. doInBackground
 * delegates to loadWeather, which stores either the forecast or an error text in fields;
 * onPostExecute runs afterwards on the UI thread and reads those fields to choose the success or
 * failure path. A failed or empty load schedules a retry and may notify and show a toast; a good
 * load schedules the next regular update.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.Date;
import java.util.Iterator;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.WeatherLog;
import net.garvotec.android.makeyourclock.pro.R;

final class WeatherLoadTask extends AsyncTask<Object, Object, Object> {
    final WeatherUpdater.WeatherSource source;
    final Context context;
    final WeatherLog weatherLog;
    final boolean showToast;
    /**
     * Written by loadWeather on the background thread and read only in onPostExecute, which
     * AsyncTask runs after doInBackground returns.
     */
    WeatherForecast weatherResult;
    /**
     * Stays null unless loading threw, so the success path passes null to the notifier.
     */
    String errorMessage = null;

    WeatherLoadTask(WeatherUpdater.WeatherSource source, Context context, WeatherLog weatherLog, boolean showToast) {
        this.source = source;
        this.context = context;
        this.weatherLog = weatherLog;
        this.showToast = showToast;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadWeather(objects);
    }

    /**
     * Never throws: any failure is reported to the weather log, leaves weatherResult null and keeps a
     * "Type: message" text for the failure notification.
     */
    protected Void loadWeather(Object... args) {
        try {
            weatherResult = source.loadForecast(context);
        } catch (Exception e) {
            weatherLog.addWeatherLoadError(e);
            Log.e("MakeYourClock", "Error loading weather");
            weatherResult = null;
            errorMessage = e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // An empty forecast list also counts as failure, so the else branch always has at least
        // one entry for the first iterator.next().
        if (weatherResult == null || weatherResult.getDailyForecasts().isEmpty()) {
            // A retry is scheduled on every failure; the notification depends on shouldNotify and
            // the toast depends only on showToast.
            MakeYourClockApp.scheduleRetry();
            if (MakeYourClockApp.shouldNotify()) {
                WeatherNotifier.sendNotification(context, WeatherNotifier.NotificationType.LOADING_FAILED, errorMessage);
            }
            if (showToast) {
                Toast.makeText(context, R.string.weather_update_retrying, Toast.LENGTH_LONG).show();
            }
        } else {
            Log.d("MakeYourClock", "Weather loaded...");
            weatherLog.addWeatherLoaded();
            Iterator<DailyForecast> iterator = weatherResult.getDailyForecasts().iterator();

            // The first daily entry is treated as today, and the next two as tomorrow and the day
            // after.
            DailyForecast dailyForecast = iterator.next();

            MakeYourClockApp.setCurrentTemperature(weatherResult.getCurrent().getTemperature());
            WeatherXmlParser.logDebug(" --> Setting forecast to " + dailyForecast.getDescription() + "/" + dailyForecast.getCondition());
            MakeYourClockApp.setForecastToday(dailyForecast.getDescription());
            MakeYourClockApp.setWeatherConditionToday(dailyForecast.getCondition());

            // When the forecast is still for the same day, widen the stored min/max range instead of replacing it.
            String currentDay = dailyForecast.getDayName();
            String currentWeatherDay = MakeYourClockApp.getWeekdayNameToday();
            // Example: a stored range of 8..15 and a same-day forecast of 10..18 become 8..18; a
            // different or unset weekday replaces both values.
            if (currentWeatherDay != null && currentDay.equals(currentWeatherDay)) {
                MakeYourClockApp.setMinTemperatureToday(Math.min(MakeYourClockApp.getMinTemperatureToday(), dailyForecast.getMinTemperature()));
                MakeYourClockApp.setMaxTemperatureToday(Math.max(MakeYourClockApp.getMaxTemperatureToday(), dailyForecast.getMaxTemperature()));
            } else {
                MakeYourClockApp.setMinTemperatureToday(dailyForecast.getMinTemperature());
                MakeYourClockApp.setMaxTemperatureToday(dailyForecast.getMaxTemperature());
            }

            // Stored after the comparison above, so the next load compares against this forecast's
            // day.
            MakeYourClockApp.setWeekdayNameToday(dailyForecast.getDayName());
            MakeYourClockApp.setShortDayToday(dailyForecast.getDate());

            if (iterator.hasNext()) {
                dailyForecast = iterator.next();
                MakeYourClockApp.setForecastTomorrow(dailyForecast.getDescription());
                MakeYourClockApp.setWeatherConditionTomorrow(dailyForecast.getCondition());
                MakeYourClockApp.setMinTemperatureTomorrow(dailyForecast.getMinTemperature());
                MakeYourClockApp.setMaxTemperatureTomorrow(dailyForecast.getMaxTemperature());
                MakeYourClockApp.setWeekdayNameTomorrow(dailyForecast.getDayName());
                MakeYourClockApp.setShortDayTomorrow(dailyForecast.getDate());
            } else {
                // Without a second entry, tomorrow gets placeholders and a date 86400000 ms (24
                // hours) after now.
                MakeYourClockApp.setForecastTomorrow("---");
                MakeYourClockApp.setWeatherConditionTomorrow(WeatherCondition.UNKNOWN);
                MakeYourClockApp.setMinTemperatureTomorrow(null);
                MakeYourClockApp.setMaxTemperatureTomorrow(null);
                MakeYourClockApp.setWeekdayNameTomorrow("---");
                MakeYourClockApp.setShortDayTomorrow(new Date(System.currentTimeMillis() + 86400000L));
            }

            if (iterator.hasNext()) {
                dailyForecast = iterator.next();
                MakeYourClockApp.setForecastAfterTomorrow(dailyForecast.getDescription());
                MakeYourClockApp.setWeatherConditionAfterTomorrow(dailyForecast.getCondition());
                MakeYourClockApp.setMinTemperatureAfterTomorrow(dailyForecast.getMinTemperature());
                MakeYourClockApp.setMaxTemperatureAfterTomorrow(dailyForecast.getMaxTemperature());
                MakeYourClockApp.setWeekdayNameAfterTomorrow(dailyForecast.getDayName());
                MakeYourClockApp.setShortDayAfterTomorrow(dailyForecast.getDate());
            } else {
                // The day after gets the same placeholders, dated 48 hours after now.
                MakeYourClockApp.setForecastAfterTomorrow("---");
                MakeYourClockApp.setWeatherConditionAfterTomorrow(WeatherCondition.UNKNOWN);
                MakeYourClockApp.setMinTemperatureAfterTomorrow(null);
                MakeYourClockApp.setMaxTemperatureAfterTomorrow(null);
                MakeYourClockApp.setWeekdayNameAfterTomorrow("---");
                MakeYourClockApp.setShortDayAfterTomorrow(new Date(System.currentTimeMillis() + 86400000L + 86400000L));
            }
            // The forecast's city text becomes the provider label; the XML parser sets it to
            // "YR.NO".
            MakeYourClockApp.setWeatherProvider(weatherResult.getCity());
            if (source instanceof WeatherUpdater.FixedPositionSource) {
            }
            // Success resumes the regular update schedule before the widgets redraw from the
            // values set above.
            MakeYourClockApp.scheduleNextUpdate();
            MakeYourClockApp.updateAllWidgets();
            if (showToast) {
                Toast.makeText(context, R.string.weather_update_success, Toast.LENGTH_LONG).show();
            }
            // The NO_ERROR notification is sent regardless of shouldNotify, unlike the failure
            // notification.
            WeatherNotifier.sendNotification(context, WeatherNotifier.NotificationType.NO_ERROR, errorMessage);
        }
    }
}
