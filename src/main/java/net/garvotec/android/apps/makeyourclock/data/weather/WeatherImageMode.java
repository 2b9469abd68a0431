package net.garvotec.android.apps.makeyourclock.data.weather;

/**
 * Chooses between the day and night drawable of a WeatherForecastImage.
 */
public enum WeatherImageMode {
    DAY, NIGHT
}
