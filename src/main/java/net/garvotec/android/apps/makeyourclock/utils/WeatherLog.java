/*
 * Keeps an in-memory log of weather and location events, shared through a lazily created instance.
 * Each add method builds a LogRecord, which is stamped with the current time when it is
 * constructed. The record is appended to a RecordQueue capped at 48 entries, which drops the
 * oldest record when full. getSortedRecords sorts a copy newest first with RecordTimeComparator
 * and leaves the queue in insertion order. RecordType pairs each event kind with a platform icon
 * and a message string resource.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.garvotec.android.makeyourclock.pro.R;

public class WeatherLog {

    /**
     * Capacity is 48, so the 49th add discards the first record added.
     */
    private RecordQueue<LogRecord> records = new RecordQueue<LogRecord>(48);

    private static WeatherLog instance;

    public List<LogRecord> getSortedRecords() {
        // Sorting a copy keeps the queue itself in insertion order, which the oldest-first
        // trimming depends on.
        final List<LogRecord> list = new ArrayList<LogRecord>(records);
        Collections.sort(list, new RecordTimeComparator());
        return list;
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so records
     * gathered anywhere in the process end up in one log.
     */
    public static WeatherLog getInstance() {
        if (instance == null) instance = new WeatherLog();
        return instance;
    }

    public void addAltitudeWarning(final double longitude, final double latitude) {
        // The pattern keeps at most two decimals and drops trailing zeros, so 13.4051 formats as
        // 13.41 and 2.5 as 2.5, with the locale's decimal separator.
        final DecimalFormat df = new DecimalFormat("###.##");
        records.add(new LogRecord(RecordType.WARNING_ERROR_DETECTING_ALTITUDE,
                "lon: " + df.format(longitude) + ", lat: " + df.format(latitude) + ", city: "));
    }

    public void addWeatherLoadError(final Exception ex) {
        records.add(new LogRecord(RecordType.ERROR_LOADING_WEATHER, describeException(ex)));
    }

    public void addUrlError(final String url, final Exception ex) {
        // The URL and the exception description are joined by a slash.
        records.add(new LogRecord(RecordType.ERROR_PROCESSING_URL, url + "/" + describeException(ex)));
    }

    private String describeException(final Exception ex) {
        // Class.toString adds a "class " prefix, e.g. "class java.io.IOException - timeout".
        return ex.getClass() + " - " + ex.getMessage();
    }

    public void addLocationDetected(final double longitude, final double latitude, final String cityName) {
        records.add(new LogRecord(RecordType.OK_LOCATION_DETECTED, formatLocation(longitude, latitude, cityName)));
    }

    private String formatLocation(final double longitude, final double latitude, final String cityName) {
        // The formatter takes latitude first, then longitude.
        return CoordinatesFormatter.format(latitude, longitude) + ", city: " + cityName;
    }

    public void addSecurityError(final String message) {
        records.add(new LogRecord(RecordType.ERROR_SECURITY, message));
    }

    public void addUnknownLocation(final String message) {
        records.add(new LogRecord(RecordType.ERROR_UNKNOWN_LOCATION, message));
    }

    public void addCurrentWeatherError(final Exception ex) {
        // Unlike the other error methods, this uses the exception's toString, which gives the
        // class name without the "class " prefix.
        records.add(new LogRecord(RecordType.ERROR_CURRENT_WEATHER_ERROR, ex.toString()));
    }

    public void addWeatherLoaded() {
        // Success records carry a null message; equals and hashCode accept a null message.
        records.add(new LogRecord(RecordType.OK_WEATHER_LOADED, null));
    }

    public void addCurrentWeatherLoaded() {
        records.add(new LogRecord(RecordType.OK_CURRENT_WEATHER_LOADED, null));
    }

    /**
     * Non-static inner class, so each queue belongs to a WeatherLog instance. WeatherLog only ever
     * calls this add override, which does the trimming.
     */
    public class RecordQueue<E> extends LinkedList<E> {

        private int maxSize;

        public RecordQueue(final int maxSize) {
            this.maxSize = maxSize;
        }

        @Override
        public boolean add(final E object) {
            super.add(object);
            while (size() > maxSize) super.remove();
            return true;
        }


    }

    public static class LogRecord {
        /**
         * The field initializer runs before the constructor body, so the timestamp marks the
         * moment of creation.
         */
        public final long timestamp = System.currentTimeMillis();

        public final RecordType type;

        public final String message;

        LogRecord(final RecordType type, final String message) {
            this.type = type;
            this.message = message;
            Log.d("MakeYourClock", "new Record created(): "+type+"/"+message);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final LogRecord logRecord = (LogRecord) o;

            // Two records of the same type and message created in the same millisecond count as
            // equal.
            return timestamp == logRecord.timestamp
                    && (message == null ? logRecord.message == null : message.equals(logRecord.message))
                    && type == logRecord.type;
        }

        @Override
        public int hashCode() {
            // Type must be non-null here; every add method passes a constant.
            int result = type.hashCode();
            result = 31 * result + (message == null ? 0 : message.hashCode());
            // Folds the 64-bit timestamp into an int by XOR of its high and low halves.
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            return result;
        }
    }

    /**
     * OK kinds and the altitude warning use the info icon; the error kinds use the alert icon.
     */
    public enum RecordType {

        OK_LOCATION_DETECTED(android.R.drawable.ic_dialog_info, R.string.weather_log_activity_record_type_location_detected),
        OK_WEATHER_LOADED(android.R.drawable.ic_dialog_info, R.string.weather_log_activity_record_type_weather_loaded),
        OK_CURRENT_WEATHER_LOADED(android.R.drawable.ic_dialog_info, R.string.weather_log_activity_record_type_current_weather_loaded),
        ERROR_SECURITY(android.R.drawable.ic_dialog_alert, R.string.weather_log_activity_record_type_security_error),
        ERROR_UNKNOWN_LOCATION(android.R.drawable.ic_dialog_alert, R.string.weather_log_activity_record_type_unknown_location),
        ERROR_LOADING_WEATHER(android.R.drawable.ic_dialog_alert, R.string.weather_log_activity_record_type_error_loading_weather),
        ERROR_CURRENT_WEATHER_ERROR(android.R.drawable.ic_dialog_alert, R.string.weather_log_activity_record_type_error_error_getting_current_weather),
        WARNING_ERROR_DETECTING_ALTITUDE(android.R.drawable.ic_dialog_info, R.string.weather_log_activity_record_type_warning_error_detecting_altitude),
        ERROR_PROCESSING_URL(android.R.drawable.ic_dialog_alert, R.string.weather_log_activity_record_type_warning_error_processing_url);

        private final int iconResId;
        private final int messageResId;

        RecordType(final int iconResId, final int messageResId) {
            this.iconResId = iconResId;
            this.messageResId = messageResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getMessageResId() {
            return messageResId;
        }
    }
}
