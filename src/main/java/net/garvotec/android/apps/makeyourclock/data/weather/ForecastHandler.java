/*
 * A SAX content handler that builds a WeatherForecast, read back after parsing.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import org.xml.sax.ContentHandler;

public interface ForecastHandler extends ContentHandler {
    WeatherForecast getForecast();
}
