/*
 * Checks the pure weather rules. Symbol names are mapped to conditions and to descriptions, and an
 * unknown symbol or null falls back to UNKNOWN or "Unknown". Temperatures are formatted by
 * converting from the source unit to the target unit, and a missing value is handled.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import static org.junit.Assert.assertEquals;

import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    @Test
    public void yrNoSymbolsMapToConditionsAndTexts() {
        assertEquals(WeatherCondition.RAIN_AND_SNOW, WeatherXmlParser.symbolToCondition(null, "Sleet"));
        assertEquals(WeatherCondition.UNKNOWN, WeatherXmlParser.symbolToCondition(null, "HeavySnowShowers"));
        assertEquals("Snowing", WeatherXmlParser.symbolToDescription("Snow"));
        assertEquals("Unknown", WeatherXmlParser.symbolToDescription(null));
    }

    @Test
    public void temperaturesConvertBetweenCelsiusAndFahrenheit() {
        // 21 °C is 69.8 °F and shows as 69, and 0 °F is -17.8 °C and shows as -17, so the fraction
        // is cut off, not rounded. The fifth flag drops the unit letter, the sixth drops the
        // degree sign, and a null temperature prints as dashes followed by the unit.
        assertEquals("69°F", WeatherFormatter.formatTemperatureWithUnits(TextAlignment.NUMBER, 21, "°C", "°F", false, false));
        assertEquals("-17°C", WeatherFormatter.formatTemperatureWithUnits(TextAlignment.NUMBER, 0, "°F", "°C", false, false));
        assertEquals("21°", WeatherFormatter.formatTemperatureWithUnits(TextAlignment.NUMBER, 21, "°C", "°C", true, false));
        assertEquals("21C", WeatherFormatter.formatTemperatureWithUnits(TextAlignment.NUMBER, 21, "°C", "°C", false, true));
        assertEquals("---°F", WeatherFormatter.formatTemperatureWithUnits(TextAlignment.NUMBER, null, "°C", "°F", false, false));
    }
}
