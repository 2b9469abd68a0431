package net.garvotec.android.apps.makeyourclock.data.weather;

import org.xml.sax.ContentHandler;

/**
 * Allows content handler to provide weather data.
 */
public interface WeatherProvidingContentHandler extends ContentHandler {

    /**
     * Returns the data collected during parsing once the document has been handled.
     */
    WeatherSet getWeatherSet();

}
