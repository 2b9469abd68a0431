package net.garvotec.android.apps.makeyourclock.data.weather;

/**
 * Represents period of day.
 */
public enum DayPeriod {
    /**
     * Selects which icon and name a WeatherCondition returns.
     */
    DAY, NIGHT
}
