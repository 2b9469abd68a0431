/*
 * Mutable bean for a single forecast day, with one getter and one setter per value and no logic or
 * checks between them.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import java.util.Date;

/**
 * One day of the forecast: condition, description, temperature range, day name and date.
 */
public class DailyForecast {
    private WeatherCondition condition;
    private String description;
    /**
     * Both bounds are boxed, so an unset bound reads back as null rather than 0. Nothing keeps the
     * minimum at or below the maximum.
     */
    private Integer minTemperature;
    private Integer maxTemperature;
    private String dayName;
    /**
     * The setter stores the Date reference it is given without copying it, so later changes to
     * that Date object also show here.
     */
    private Date date;

    public WeatherCondition getCondition() {
        return condition;
    }

    public void setCondition(WeatherCondition condition) {
        this.condition = condition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(Integer minTemperature) {
        this.minTemperature = minTemperature;
    }

    public Integer getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(Integer maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
