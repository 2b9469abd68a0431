/*
 * Maps forecast icon URLs to a fixed set of weather conditions, each carrying a day and a night
 * drawable plus matching drawable names. fromIconUrl reduces a URL to its final path segment and
 * compares it case-sensitively against a list of known file names. getIconRes and getName then
 * pick the day or night variant for display. Null, slash-less or unrecognised inputs resolve to
 * UNKNOWN.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.util.Log;

import net.garvotec.android.makeyourclock.pro.R;

public enum WeatherCondition {
    /**
     * Four-argument entries have separate night artwork, while two-argument entries such as
     * SHOWERS reuse the day icon and name at night. CLOUDY and PARTLY_SUNNY use the partly-cloudy
     * night icon, and PARTLY_SUNNY and PARTLY_CLOUDY carry identical resources.
     */
    SUNNY(R.drawable.weather_sunny, R.drawable.weather_sunny_night, "weather_sunny", "weather_sunny_night"),
    CLOUDY(R.drawable.weather_cloudy, R.drawable.weather_partly_cloudy_night, "weather_cloudy", "weather_partly_cloudy_night"),
    SHOWERS(R.drawable.weather_showers, "weather_showers"),
    RAIN(R.drawable.weather_rain, "weather_rain"),
    CHANCE_OF_RAIN(R.drawable.weather_chance_of_rain, R.drawable.weather_chance_of_rain_night, "weather_chance_of_rain", "weather_chance_of_rain_night"),
    UNKNOWN(R.drawable.weather_unknown, "weather_unknown"),
    MOSTLY_CLOUDY(R.drawable.weather_mostly_cloudy, R.drawable.weather_mostly_cloudy_night, "weather_mostly_cloudy", "weather_mostly_cloudy_night"),
    MOSTLY_SUNNY(R.drawable.weather_mostly_sunny, R.drawable.weather_mostly_sunny_night, "weather_mostly_sunny", "weather_mostly_sunny_night"),
    PARTLY_SUNNY(R.drawable.weather_partly_cloudy, R.drawable.weather_partly_cloudy_night, "weather_partly_cloudy", "weather_partly_cloudy_night"),
    CHANCE_OF_SNOW(R.drawable.weather_chance_of_snow, R.drawable.weather_chance_of_snow_night, "weather_chance_of_snow", "weather_chance_of_snow_night"),
    SNOW(R.drawable.weather_snow, "weather_snow"),
    RAIN_AND_SNOW(R.drawable.weather_rain_snow, "weather_rain_snow"),
    CHANCE_OF_STORM(R.drawable.weather_chance_of_storm, R.drawable.weather_chance_of_storm_night, "weather_chance_of_storm", "weather_chance_of_storm_night"),
    PARTLY_CLOUDY(R.drawable.weather_partly_cloudy, R.drawable.weather_partly_cloudy_night, "weather_partly_cloudy", "weather_partly_cloudy_night"),
    STORM(R.drawable.weather_storm, "weather_storm"),
    FOG(R.drawable.weather_fog, "weather_fog")
    ;

    /**
     * Resource ids for the two periods; they are equal for entries built with the two-argument
     * constructor.
     */
    private int dayIconRes;
    private int nightIconRes;
    /**
     * String forms of the drawable names, e.g. SUNNY holds weather_sunny by day and
     * weather_sunny_night by night.
     */
    private final String dayName;
    private final String nightName;

    /**
     * Single-variant constructor: passes the same icon and name for both periods, so getIconRes
     * and getName return the same result for DAY and NIGHT.
     */
    WeatherCondition(int iconRes, String iconName) {
        this(iconRes, iconRes, iconName, iconName);
    }

    WeatherCondition(int dayIconRes, int nightIconRes, String dayName, String nightName) {
        this.dayIconRes = dayIconRes;
        this.nightIconRes = nightIconRes;
        this.dayName = dayName;
        this.nightName = nightName;
    }

    /**
     * Any value other than DAY, including NIGHT or null, selects the night icon.
     */
    public int getIconRes(DayPeriod dayPeriod) {
        return dayPeriod == DayPeriod.DAY ? dayIconRes : nightIconRes;
    }

    /**
     * Only the file name after the last slash matters. For a URL ending in
     * /images/mostly_cloudy.gif, i points at the final slash, gifFileName is mostly_cloudy.gif and
     * the result is MOSTLY_CLOUDY. Two name families are accepted, weather_<name>-40.gif and bare
     * <name>.gif, often in both underscored and run-together spellings.
     */
    public static WeatherCondition fromIconUrl(String forecastConditionIconUrl) {
        WeatherCondition w;
        // Null is logged (the message reads null) and yields UNKNOWN before any string method is
        // called on it.
        if (forecastConditionIconUrl == null) {
            Log.w("MakeYourClock", "Unable to parse weather " + forecastConditionIconUrl);
            return WeatherCondition.UNKNOWN;
        }
        int i = forecastConditionIconUrl.lastIndexOf("/");
        // lastIndexOf returns -1 when there is no slash, so a bare file name such as sunny.gif
        // takes the unexpected-format branch and yields UNKNOWN. A trailing slash leaves an empty
        // file name, which matches nothing and also yields UNKNOWN.
        if (i >= 0) {
            String gifFileName = forecastConditionIconUrl.substring(i + 1);
            // Comparison uses equals, so case must match exactly, and any query string after the
            // file name prevents a match.
            if (gifFileName.equals("weather_sunny-40.gif")) {
                w = WeatherCondition.SUNNY;
            } else if (gifFileName.equals("sunny.gif")) {
                w = WeatherCondition.SUNNY;
            } else if (gifFileName.equals("weather_mostly_sunny-40.gif")) {
                w = WeatherCondition.MOSTLY_SUNNY;
            } else if (gifFileName.equals("mostly_sunny.gif")) {
                w = WeatherCondition.MOSTLY_SUNNY;
            } else if (gifFileName.equals("weather_mostlysunny-40.gif")) {
                w = WeatherCondition.MOSTLY_SUNNY;
            } else if (gifFileName.equals("weather_partlysunny-40.gif")) {
                w = WeatherCondition.PARTLY_SUNNY;
            } else if (gifFileName.equals("partly_sunny.gif")) {
                w = WeatherCondition.PARTLY_SUNNY;
            } else if (gifFileName.equals("partlysunny.gif")) {
                w = WeatherCondition.PARTLY_SUNNY;
            } else if (gifFileName.equals("partly_cloudy.gif")) {
                w = WeatherCondition.PARTLY_CLOUDY;
            } else if (gifFileName.equals("weather_partly_cloudy-40.gif")) {
                w = WeatherCondition.PARTLY_CLOUDY;
            } else if (gifFileName.equals("weather_partlycloudy-40.gif")) {
                w = WeatherCondition.PARTLY_CLOUDY;
            } else if (gifFileName.equals("weather_mostly_cloudy-40.gif")) {
                w = WeatherCondition.MOSTLY_CLOUDY;
            } else if (gifFileName.equals("mostly_cloudy.gif")) {
                w = WeatherCondition.MOSTLY_CLOUDY;
            } else if (gifFileName.equals("mostlycloudy.gif")) {
                w = WeatherCondition.MOSTLY_CLOUDY;
            } else if (gifFileName.equals("weather_mostlycloudy-40.gif")) {
                w = WeatherCondition.MOSTLY_CLOUDY;
            } else if (gifFileName.equals("chance_of_storm.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("chanceofstorm.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("weather_chance_of_storm-40.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("weather_chanceofstorm-40.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("weather_rain-40.gif")) {
                w = WeatherCondition.RAIN;
            } else if (gifFileName.equals("rain.gif")) {
                w = WeatherCondition.RAIN;
            } else if (gifFileName.equals("weather_scatteredshowers-40.gif")) {
                w = WeatherCondition.SHOWERS;
            } else if (gifFileName.equals("scatteredshowers.gif")) {
                w = WeatherCondition.SHOWERS;
            } else if (gifFileName.equals("scattered_showers.gif")) {
                w = WeatherCondition.SHOWERS;
            } else if (gifFileName.equals("weather_rain_snow-40.gif")) {
                w = WeatherCondition.RAIN_AND_SNOW;
            } else if (gifFileName.equals("weather_rainsnow-40.gif")) {
                w = WeatherCondition.RAIN_AND_SNOW;
            } else if (gifFileName.equals("rain_snow.gif")) {
                w = WeatherCondition.RAIN_AND_SNOW;
            } else if (gifFileName.equals("rainsnow.gif")) {
                w = WeatherCondition.RAIN_AND_SNOW;
            } else if (gifFileName.equals("weather_rainsnow-40.gif")) {
                w = WeatherCondition.RAIN_AND_SNOW;
            } else if (gifFileName.equals("chance_of_rain.gif")) {
                w = WeatherCondition.CHANCE_OF_RAIN;
            } else if (gifFileName.equals("chanceofrain.gif")) {
                w = WeatherCondition.CHANCE_OF_RAIN;
            } else if (gifFileName.equals("weather_chance_of_rain-40.gif")) {
                w = WeatherCondition.CHANCE_OF_RAIN;
            } else if (gifFileName.equals("weather_chanceofrain-40.gif")) {
                w = WeatherCondition.CHANCE_OF_RAIN;
            } else if (gifFileName.equals("chance_of_snow.gif")) {
                w = WeatherCondition.CHANCE_OF_SNOW;
            } else if (gifFileName.equals("chanceofsnow.gif")) {
                w = WeatherCondition.CHANCE_OF_SNOW;
            } else if (gifFileName.equals("weather_chance_of_snow-40.gif")) {
                w = WeatherCondition.CHANCE_OF_SNOW;
            } else if (gifFileName.equals("weather_chanceofsnow-40.gif")) {
                w = WeatherCondition.CHANCE_OF_SNOW;
            } else if (gifFileName.equals("weather_overcast-40.gif")) {
                w = WeatherCondition.CLOUDY;
            } else if (gifFileName.equals("overcast.gif")) {
                w = WeatherCondition.CLOUDY;
            } else if (gifFileName.equals("weather_cloudy-40.gif")) {
                w = WeatherCondition.CLOUDY;
            } else if (gifFileName.equals("cloudy.gif")) {
                w = WeatherCondition.CLOUDY;
            } else if (gifFileName.equals("weather_mist-40.gif")) {
                w = WeatherCondition.RAIN;
            } else if (gifFileName.equals("mist.gif")) {
                w = WeatherCondition.RAIN;
            } else if (gifFileName.equals("weather_storm-40.gif")) {
                w = WeatherCondition.RAIN;
            } else if (gifFileName.equals("storm.gif")) {
                w = WeatherCondition.RAIN;
            } else if (gifFileName.equals("weather_scatteredthunderstorms-40.gif")) {
                w = WeatherCondition.STORM;
            } else if (gifFileName.equals("scatteredthunderstorms.gif")) {
                w = WeatherCondition.STORM;
            } else if (gifFileName.equals("scattered_thunderstorms.gif")) {
                w = WeatherCondition.STORM;
            } else if (gifFileName.equals("weather_thunderstorms-40.gif")) {
                w = WeatherCondition.STORM;
            } else if (gifFileName.equals("thunderstorm.gif")) {
                w = WeatherCondition.STORM;
            } else if (gifFileName.equals("thunderstorms.gif")) {
                w = WeatherCondition.STORM;
            } else if (gifFileName.equals("weather_chance_of_tstorm-40.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("chance_of_tstorm.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("weather_chanceoftstorm-40.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("chanceoftstorm.gif")) {
                w = WeatherCondition.CHANCE_OF_STORM;
            } else if (gifFileName.equals("weather_sleet-40.gif")) {
                w = WeatherCondition.SNOW;
            } else if (gifFileName.equals("sleet.gif")) {
                w = WeatherCondition.SNOW;
            } else if (gifFileName.equals("weather_snow-40.gif")) {
                w = WeatherCondition.SNOW;
            } else if (gifFileName.equals("snow.gif")) {
                w = WeatherCondition.SNOW;
            } else if (gifFileName.equals("weather_flurries-40.gif")) {
                w = WeatherCondition.SNOW;
            } else if (gifFileName.equals("flurries.gif")) {
                w = WeatherCondition.SNOW;
            } else if (gifFileName.equals("weather_fog-40.gif")) {
                w = WeatherCondition.FOG;
            } else if (gifFileName.equals("fog.gif")) {
                w = WeatherCondition.FOG;
            } else {
                Log.w("MakeYourClock", "Unable to parse weather " + forecastConditionIconUrl + ", gif=" + gifFileName);
                w = WeatherCondition.UNKNOWN;
            }
        } else {
            Log.w("MakeYourClock", "Unable to parse weather " + forecastConditionIconUrl + ", unexpected format");
            w = WeatherCondition.UNKNOWN;
        }
        return w;
    }

    /**
     * Uses the same DAY-versus-anything-else rule as getIconRes, so the name and icon always
     * describe the same variant.
     */
    public String getName(DayPeriod dayPeriod) {
        return dayPeriod == DayPeriod.DAY ? dayName : nightName;
    }
}
