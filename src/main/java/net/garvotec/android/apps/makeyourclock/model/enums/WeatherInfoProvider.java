/*
 * Each constant describes a remote weather source: a label, the SAX-style content handler class
 * that parses its response, and a formatter that builds the request URL from coordinates.
 * loadWeatherForecast builds the URL and creates a fresh handler. It then passes both to
 * WeatherInfo.loadWeatherInfo and returns the parsed WeatherSet, or null if anything throws.
 * Callers pass longitude first, but both formatters place latitude first in the query.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import android.content.res.Resources;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.data.weather.GoogleWeatherHandler;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherInfo;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherProvidingContentHandler;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherSet;
import net.garvotec.android.apps.makeyourclock.data.weather.YrNoWeatherHandler;
import net.garvotec.android.commons.R;

public enum WeatherInfoProvider {
    GOOGLE(R.string.weather_info_provider_google, GoogleWeatherHandler.class, new UrlFormatter() {
        @Override
        public String format(double longitude, double latitude) {
            // Google expects coordinates as rounded millionths of a degree, e.g. latitude 48.1372
            // becomes 48137200; Math.round returns long, which matches %d.
            return String.format("http://www.google.com/ig/api?weather=,,,%d,%d", Math.round(latitude * 1E6), Math.round(longitude * 1E6));
        }
    }),
    YR_NO(R.string.weather_info_provider_yr_no, YrNoWeatherHandler.class, new UrlFormatter() {
        @Override
        public String format(double longitude, double latitude) {
            // Three decimals, so 48.13724 becomes "48.137". The parameters are separated by ';' as
            // this service accepts, and the decimal mark follows the default locale.
            return String.format("http://api.yr.no/weatherapi/locationforecast/1.8/?lat=%2.3f;lon=%2.3f", latitude, longitude);
        }
    });

    private interface UrlFormatter {
        String format(double longitude, double latitude);
    }

    private int resourceId;
    private Class<? extends WeatherProvidingContentHandler> contentHandler;
    private UrlFormatter urlFormatter;

    WeatherInfoProvider(int resourceId, Class<? extends WeatherProvidingContentHandler> contentHandler, UrlFormatter urlFormatter) {
        this.resourceId = resourceId;
        this.contentHandler = contentHandler;
        this.urlFormatter = urlFormatter;
    }

    public CharSequence getName(Resources resources) {
        return resources.getString(getResourceId());
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Blocking network load, so it should run off the UI thread.
     */
    public WeatherSet loadWeatherForecast(double longitude, double latitude) {
        String url = urlFormatter.format(longitude, latitude);

        WeatherSet weatherSet = null;

        try {
            // A new handler is instantiated per call so parse state is not shared between loads;
            // the handler class needs an accessible no-argument constructor.
            weatherSet = WeatherInfo.loadWeatherInfo(url, contentHandler.newInstance());
        } catch (Exception e) {
            Log.e("MakeYourClock", "Error loading weather. ", e);
        }
        return weatherSet;
    }
}
