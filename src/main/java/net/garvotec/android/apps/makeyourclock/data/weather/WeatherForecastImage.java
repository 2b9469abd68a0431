/*
 * Maps weather reports to pairs of day and night drawable resources for the clock's weather
 * display. Each constant holds two resource ids, and getResourceId chooses between them by
 * WeatherImageMode. guessIcon is the combined entry point. It first matches the file name at the
 * end of an icon URL through fromGooglesIcon. Only when that gives UNKNOWN does it match the
 * condition text through fromGooglesText. Unmatched input yields UNKNOWN plus a warning log rather
 * than an exception, except that fromGooglesText needs a non-null condition.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.util.Log;

import net.garvotec.android.commons.R;

public enum WeatherForecastImage {

    /**
     * Two-argument constants carry a separate night drawable, and several constants share
     * drawables: PARTLY_SUNNY and PARTLY_CLOUDY use the same pair, and CLOUDY reuses the partly
     * cloudy night image.
     */
    SUNNY(R.drawable.weather_sunny, R.drawable.weather_sunny_night),
    CLOUDY(R.drawable.weather_cloudy, R.drawable.weather_partly_cloudy_night),
    /**
     * Single-argument constants such as SHOWERS and RAIN show the same drawable by day and by
     * night.
     */
    SHOWERS(R.drawable.weather_showers), RAIN(R.drawable.weather_rain),
    CHANCE_OF_RAIN(R.drawable.weather_chance_of_rain, R.drawable.weather_chance_of_rain_night),
    UNKNOWN(R.drawable.weather_unknown), MOSTLY_CLOUDY(R.drawable.weather_mostly_cloudy, R.drawable.weather_mostly_cloudy_night),
    MOSTLY_SUNNY(R.drawable.weather_mostly_sunny, R.drawable.weather_mostly_sunny_night),
    PARTLY_SUNNY(R.drawable.weather_partly_cloudy, R.drawable.weather_partly_cloudy_night),
    CHANCE_OF_SNOW(R.drawable.weather_chance_of_snow, R.drawable.weather_chance_of_snow_night),
    SNOW(R.drawable.weather_snow), RAIN_AND_SNOW(R.drawable.weather_rain_snow),
    CHANCE_OF_STORM(R.drawable.weather_chance_of_storm, R.drawable.weather_chance_of_storm_night),
    PARTLY_CLOUDY(R.drawable.weather_partly_cloudy, R.drawable.weather_partly_cloudy_night),
    STORM(R.drawable.weather_storm), FOG(R.drawable.weather_fog);

    /**
     * Drawable returned for WeatherImageMode.DAY.
     */
    private int resId;
    /**
     * Drawable returned for any other mode; it equals resId for constants built with one argument.
     */
    private int nightResId;

    /**
     * Delegates with resId twice, so both modes resolve to one image.
     */
    WeatherForecastImage(int resId) {
        this(resId, resId);
    }

    WeatherForecastImage(int resId, int nightResId) {
        this.resId = resId;
        this.nightResId = nightResId;
    }

    /**
     * Only DAY selects resId; NIGHT, and also a null mode, select nightResId.
     */
    public int getResourceId(WeatherImageMode weatherImageMode) {
        return weatherImageMode == WeatherImageMode.DAY ? resId : nightResId;
    }

    /**
     * Example: an icon URL "a/b/sunny.gif" gives SUNNY without reading the text, while a null URL
     * with condition "Rain Showers" gives UNKNOWN first and then RAIN through the text prefix
     * match.
     */
    public static WeatherForecastImage guessIcon(String iconURL, String condition) {
        WeatherForecastImage weatherForecastImage = fromGooglesIcon(iconURL);
        // The condition must be non-null whenever the icon is not recognised, because
        // fromGooglesText calls equals on it.
        return weatherForecastImage == UNKNOWN ? fromGooglesText(condition) : weatherForecastImage;
    }

    /**
     * Compares only the part after the last slash, exactly and case-sensitively; most conditions
     * accept both a "-40" suffixed name and a plain name, with or without underscores.
     */
    public static WeatherForecastImage fromGooglesIcon(String iconURL) {
        // Starts at UNKNOWN; every branch below assigns it again.
        WeatherForecastImage image = UNKNOWN;
        if (iconURL == null) {
            image = UNKNOWN;
            Log.w("MakeYourClock", "Unable to parse weather " + iconURL);
        } else {
            // A string with no slash, even a bare "sunny.gif", gives idx -1 and is reported as an
            // unexpected format instead of being matched.
            int idx = iconURL.lastIndexOf("/");
            if (idx >= 0) {
                // idx + 1 skips the slash itself; a URL ending in "/" yields an empty name, which
                // reaches the final else.
                String gif = iconURL.substring(idx + 1);
                if (gif.equals("weather_sunny-40.gif")) {
                    image = SUNNY;
                } else if (gif.equals("sunny.gif")) {
                    image = SUNNY;
                } else if (gif.equals("weather_mostly_sunny-40.gif")) {
                    image = MOSTLY_SUNNY;
                } else if (gif.equals("mostly_sunny.gif")) {
                    image = MOSTLY_SUNNY;
                } else if (gif.equals("weather_mostlysunny-40.gif")) {
                    image = MOSTLY_SUNNY;
                } else if (gif.equals("weather_partlysunny-40.gif")) {
                    image = PARTLY_SUNNY;
                } else if (gif.equals("partly_sunny.gif")) {
                    image = PARTLY_SUNNY;
                } else if (gif.equals("partlysunny.gif")) {
                    image = PARTLY_SUNNY;
                } else if (gif.equals("partly_cloudy.gif")) {
                    image = PARTLY_CLOUDY;
                } else if (gif.equals("weather_partly_cloudy-40.gif")) {
                    image = PARTLY_CLOUDY;
                } else if (gif.equals("weather_partlycloudy-40.gif")) {
                    image = PARTLY_CLOUDY;
                } else if (gif.equals("weather_mostly_cloudy-40.gif")) {
                    image = MOSTLY_CLOUDY;
                } else if (gif.equals("mostly_cloudy.gif")) {
                    image = MOSTLY_CLOUDY;
                } else if (gif.equals("mostlycloudy.gif")) {
                    image = MOSTLY_CLOUDY;
                } else if (gif.equals("weather_mostlycloudy-40.gif")) {
                    image = MOSTLY_CLOUDY;
                } else if (gif.equals("chance_of_storm.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("chanceofstorm.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("weather_chance_of_storm-40.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("weather_chanceofstorm-40.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("weather_rain-40.gif")) {
                    image = RAIN;
                } else if (gif.equals("rain.gif")) {
                    image = RAIN;
                } else if (gif.equals("weather_scatteredshowers-40.gif")) {
                    image = SHOWERS;
                } else if (gif.equals("scatteredshowers.gif")) {
                    image = SHOWERS;
                } else if (gif.equals("scattered_showers.gif")) {
                    image = SHOWERS;
                } else if (gif.equals("weather_rain_snow-40.gif")) {
                    image = RAIN_AND_SNOW;
                } else if (gif.equals("weather_rainsnow-40.gif")) {
                    image = RAIN_AND_SNOW;
                } else if (gif.equals("rain_snow.gif")) {
                    image = RAIN_AND_SNOW;
                } else if (gif.equals("rainsnow.gif")) {
                    image = RAIN_AND_SNOW;
                } else if (gif.equals("weather_rainsnow-40.gif")) {
                    image = RAIN_AND_SNOW;
                } else if (gif.equals("chance_of_rain.gif")) {
                    image = CHANCE_OF_RAIN;
                } else if (gif.equals("chanceofrain.gif")) {
                    image = CHANCE_OF_RAIN;
                } else if (gif.equals("weather_chance_of_rain-40.gif")) {
                    image = CHANCE_OF_RAIN;
                } else if (gif.equals("weather_chanceofrain-40.gif")) {
                    image = CHANCE_OF_RAIN;
                } else if (gif.equals("chance_of_snow.gif")) {
                    image = CHANCE_OF_SNOW;
                } else if (gif.equals("chanceofsnow.gif")) {
                    image = CHANCE_OF_SNOW;
                } else if (gif.equals("weather_chance_of_snow-40.gif")) {
                    image = CHANCE_OF_SNOW;
                } else if (gif.equals("weather_chanceofsnow-40.gif")) {
                    image = CHANCE_OF_SNOW;
                } else if (gif.equals("weather_overcast-40.gif")) {
                    image = CLOUDY;
                } else if (gif.equals("overcast.gif")) {
                    image = CLOUDY;
                } else if (gif.equals("weather_cloudy-40.gif")) {
                    image = CLOUDY;
                } else if (gif.equals("cloudy.gif")) {
                    image = CLOUDY;
                } else if (gif.equals("weather_mist-40.gif")) {
                    image = RAIN;
                } else if (gif.equals("mist.gif")) {
                    image = RAIN;
                } else if (gif.equals("weather_storm-40.gif")) {
                    image = RAIN;
                } else if (gif.equals("storm.gif")) {
                    image = RAIN;
                } else if (gif.equals("weather_scatteredthunderstorms-40.gif")) {
                    image = STORM;
                } else if (gif.equals("scatteredthunderstorms.gif")) {
                    image = STORM;
                } else if (gif.equals("scattered_thunderstorms.gif")) {
                    image = STORM;
                } else if (gif.equals("weather_thunderstorms-40.gif")) {
                    image = STORM;
                } else if (gif.equals("thunderstorm.gif")) {
                    image = STORM;
                } else if (gif.equals("thunderstorms.gif")) {
                    image = STORM;
                } else if (gif.equals("weather_chance_of_tstorm-40.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("chance_of_tstorm.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("weather_chanceoftstorm-40.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("chanceoftstorm.gif")) {
                    image = CHANCE_OF_STORM;
                } else if (gif.equals("weather_sleet-40.gif")) {
                    image = SNOW;
                } else if (gif.equals("sleet.gif")) {
                    image = SNOW;
                } else if (gif.equals("weather_snow-40.gif")) {
                    image = SNOW;
                } else if (gif.equals("snow.gif")) {
                    image = SNOW;
                } else if (gif.equals("weather_flurries-40.gif")) {
                    image = SNOW;
                } else if (gif.equals("flurries.gif")) {
                    image = SNOW;
                } else if (gif.equals("weather_fog-40.gif")) {
                    image = FOG;
                } else if (gif.equals("fog.gif")) {
                    image = FOG;
                } else {
                    image = UNKNOWN;
                    // Logs both the full URL and the extracted name, so an unmapped file name can
                    // be added to the chain.
                    Log.w("MakeYourClock", "Unable to parse weather "
                                                      + iconURL + ", gif=" + gif);
                }

            } else {
                image = UNKNOWN;
                Log.w("MakeYourClock", "Unable to parse weather " + iconURL + ", unexpected format");
            }
        }
        return image;
    }

    /**
     * Tries the checks in order: mostly exact case-sensitive equals, plus two prefix tests. "Rain
     * and Snow" gives RAIN, because no text branch yields RAIN_AND_SNOW. "light rain" and "Chance
     * of Storm" give UNKNOWN.
     */
    public static WeatherForecastImage fromGooglesText(String condition) {
        WeatherForecastImage image;
        // A null condition throws NullPointerException here rather than returning UNKNOWN.
        if (condition.equals("Chance of Rain")) {
            image = CHANCE_OF_RAIN;
        } else if (condition.equals("Chance of Snow")) {
            image = CHANCE_OF_SNOW;
        } else if (condition.equals("Clear")) {
            image = SUNNY;
        } else if (condition.equals("Sunny")) {
            image = SUNNY;
        } else if (condition.equals("Mostly Cloudy")) {
            image = MOSTLY_CLOUDY;
        } else if (condition.equals("Showers")) {
            image = SHOWERS;
        } else if (condition.startsWith("Rain")) {
            image = RAIN;
        } else if (condition.equals("Cloudy")) {
            image = CLOUDY;
        } else if (condition.equals("Mostly Sunny")) {
            image = MOSTLY_SUNNY;
        } else if (condition.equals("Partly Sunny")) {
            image = PARTLY_SUNNY;
        } else if (condition.startsWith("Thunderstorm")) {
            image = STORM;
        } else {
            image = UNKNOWN;
            Log.w("MakeYourClock", "Unknown weather code: " + condition);
        }
        return image;
    }
}
