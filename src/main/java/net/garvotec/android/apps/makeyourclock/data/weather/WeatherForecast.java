/*
 * Holds one parsed forecast: the current conditions, the daily forecasts in list order and a city
 * name. These are filled in through the setters and the returned list.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import java.util.ArrayList;

public class WeatherForecast {
    // The current conditions
    private CurrentConditions current = null;
    // The daily forecasts
    private ArrayList<DailyForecast> dailyForecasts = new ArrayList<DailyForecast>(4);
    private String city;

    public CurrentConditions getCurrent() {
        return current;
    }

    public void setCurrent(CurrentConditions current) {
        this.current = current;
    }

    public ArrayList<DailyForecast> getDailyForecasts() {
        return dailyForecasts;
    }

    /**
     * Returns the last list entry; an empty list throws IndexOutOfBoundsException.
     */
    public DailyForecast getLatestForecast() {
        return dailyForecasts.get(dailyForecasts.size() - 1);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
