/*
 * Converts whole-degree temperatures between Celsius and Fahrenheit and renders them as text, with
 * an optional degree sign and unit letter after the number. A value is converted only when its
 * source unit differs from the target unit. formatTemperature takes the target unit from
 * MakeYourClockApp, while formatTemperatureWithUnits takes it as an argument.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;

public class WeatherFormatter {

    public static Integer toCelsius(Integer fahrenheit) {
        // The cast truncates toward zero: 50 gives 10, and 0 gives -17 (from -17.78); null passes
        // through unchanged.
        return fahrenheit == null ? null : (int)((fahrenheit - 32) * 0.555555556f);
    }

    public static Integer toFahrenheit(Integer celsius) {
        // The cast truncates toward zero: 21 gives 69 (from 69.8).
        return celsius == null ? null : (int)(32 + celsius * 1.8f);
    }

    public static String formatTemperature(TextAlignment textAlignment, Integer value, String unit, boolean dontShowUnits,
                                           boolean dontShowDegree) {
        return formatTemperatureWithUnits(textAlignment, value, unit, MakeYourClockApp.getTemperatureUnit(),
                dontShowUnits, dontShowDegree);
    }

    public static String formatTemperatureWithUnits(TextAlignment textAlignment, Integer value, String unit, String toUnit,
                                                    boolean dontShowUnits, boolean dontShowDegree) {
        String r;
        // A null value yields placeholder dashes plus the raw target unit string, and both hide
        // flags are ignored.
        if (value == null) {
            r = "---" + toUnit;
        } else {

            // Any source unit other than the exact string "°C" is treated as Fahrenheit; unit must
            // be non-null whenever value is.
            if (unit.equals("°C")) {
                if (toUnit.equals("°C")) {
                    r = textAlignment.format(value) + unitSuffix(dontShowUnits, dontShowDegree, "C");
                } else {
                    r = textAlignment.format(toFahrenheit(value)) + unitSuffix(dontShowUnits, dontShowDegree, "F");
                }
            } else {
                if (toUnit.equals("°C")) {
                    r = textAlignment.format(toCelsius(value)) + unitSuffix(dontShowUnits, dontShowDegree, "C");
                } else {
                    r = textAlignment.format(value) + unitSuffix(dontShowUnits, dontShowDegree, "F");
                }
            }

        }

        return r;
    }

    /**
     * The degree sign comes before the letter. With both flags set the suffix is empty, and with
     * only units hidden it is "°".
     */
    private static String unitSuffix(boolean dontShowUnits, boolean dontShowDegree, String unit) {
        StringBuilder sb = new StringBuilder();
        if (!dontShowDegree) {
            sb.append("°");
        }
        if (!dontShowUnits) {
            sb.append(unit);
        }
        return sb.toString();
    }

}
