/*
 * Orders WeatherLog.LogRecord objects by timestamp, newest first. It is a raw Comparator whose
 * compare casts both arguments, so any other type throws ClassCastException.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import java.util.Comparator;

class RecordTimeComparator implements Comparator {

    public int compare(Object object1, Object object2) {
        return compareByTimestamp((WeatherLog.LogRecord) object1, (WeatherLog.LogRecord) object2);
    }

    // newest records first
    public int compareByTimestamp(WeatherLog.LogRecord r1, WeatherLog.LogRecord r2) {
        // Example: timestamps 200 and 100 give -1, which puts the record at 200 first.
        return r2.timestamp < r1.timestamp ? -1 : (r2.timestamp == r1.timestamp ? 0 : 1);
    }
}
