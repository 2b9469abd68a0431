/*
 * Mutable bean for the current weather, filled one field at a time through setters. Of its values,
 * only the symbol and the temperature can be read back through this class.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import java.util.Date;

/**
 * Weather at the time of the forecast: from the yr.no entry spanning now, or from openweathermap.org.
 */
public class CurrentConditions {
    private String symbol;
    /**
     * The field is a boxed Integer, so a temperature that was never set reads back as null rather
     * than 0.
     */
    private Integer temperature;
    private WeatherCondition condition;
    private String dayName;
    /**
     * The time and the date are separate Date fields, and each is set on its own.
     */
    private Date time;
    private Date date;
    private String dayOfWeek;
    private String conditionText;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public void setCondition(WeatherCondition condition) {
        this.condition = condition;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setConditionText(String conditionText) {
        this.conditionText = conditionText;
    }
}
