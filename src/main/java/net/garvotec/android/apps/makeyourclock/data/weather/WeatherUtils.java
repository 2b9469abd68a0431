/*
 * Converts temperatures between Fahrenheit and Celsius and formats them with the unit symbol
 * chosen by the app.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;

public class WeatherUtils {

    public static final String DEGREES_OF_CELSIUS = "\u2103";
    public static final String DEGREES_OF_FAHRENHEIT = "\u2109";

    /**
     * Computes in float and casts to int, which truncates toward zero: 100 gives 37 (37.78), and 0
     * gives -17 (-17.78). Null passes through.
     */
    public static Integer fahrenheitToCelsius(Integer tFahrenheit) {
        return tFahrenheit == null ? null : (int) ((Float.valueOf((tFahrenheit - 32)) * (5f / 9f)));
    }

    /**
     * Same truncation: 37 gives 98 (98.6), and -18 gives 0 (-0.4).
     */
    public static Integer celsiusToFahrenheit(Integer tCelsius) {
        return tCelsius == null ? null : (int) (Float.valueOf(tCelsius) * (9f / 5f) + 32);
    }

    /**
     * A null temperature prints "---" with the target unit; any source unit other than the Celsius
     * constant is treated as Fahrenheit, and any target other than Celsius gets the Fahrenheit
     * symbol.
     */
    public static String convertTemperatureToString(NumberFormatting numberFormatting, Integer temperature, String sourceUoM) {
        String targetUoM = MakeYourClockApp.getTemperatureUnit();
        return (temperature == null ? "---" + targetUoM :
                (sourceUoM.equals(DEGREES_OF_CELSIUS) ?
                        (targetUoM.equals(DEGREES_OF_CELSIUS) ?
                                numberFormatting.formatNumber(temperature) + DEGREES_OF_CELSIUS :
                                numberFormatting.formatNumber(WeatherUtils.celsiusToFahrenheit(temperature)) + DEGREES_OF_FAHRENHEIT) :
                        (targetUoM.equals(DEGREES_OF_CELSIUS) ?
                                numberFormatting.formatNumber(WeatherUtils.fahrenheitToCelsius(temperature)) + DEGREES_OF_CELSIUS :
                                numberFormatting.formatNumber(temperature) + DEGREES_OF_FAHRENHEIT)));
    }
}
