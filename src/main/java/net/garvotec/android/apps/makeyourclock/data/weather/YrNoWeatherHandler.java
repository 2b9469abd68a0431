/*
 * SAX handler keeping DefaultHandler's no-op callbacks; its weather set is always null.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import org.xml.sax.helpers.DefaultHandler;

public class YrNoWeatherHandler extends DefaultHandler implements WeatherProvidingContentHandler {
    public YrNoWeatherHandler() {
    }

    @Override
    public WeatherSet getWeatherSet() {
        return null;
    }


}
