/*
 * Stores the clock app's settings as key/value preferences, including the widget-configured flag,
 * template name, editor toggles, recent color slots, click action, weather location and provider,
 * and one-time prompt flags. Most accessors go through the getX/putX helpers inherited from
 * AbstractConfigHelper. The dont-show, installation-time, weather provider, location and
 * unlock-code accessors instead use the inherited sharedPrefs directly with an editor and a
 * synchronous commit. Recent colors are kept as numbered keys with a separate "current index" key,
 * which RecentColorsManager reads and writes through the RecentColorSetterGetter methods.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.model.enums.WeatherInfoProvider;
import net.garvotec.android.commons.utils.AbstractConfigHelper;

/**
 * Each getter supplies its own default when the key is absent, so a fresh install reads sensible
 * values without any setup step.
 */
public class ConfigHelper extends AbstractConfigHelper implements RecentColorsManager.RecentColorSetterGetter {

    public static final String PREF_CONFIGURED = "configured";
    public static final String PREF_TEMPLATE_NAME = "templateName";
    public static final String PREF_RECENT_COLOR = "recentColor";
    public static final String PREF_SHOW_GUIDELINES = "showGuideLines";
    public static final String PREF_SNAP_TO_GRID = "snapToGrid";
    /**
     * Two days in milliseconds: 2*24*60*60*1000 = 172,800,000, which fits in an int before being
     * widened to long.
     */
    public static final long TWO_DAYS = 2 * 24 * 60 * 60 * 1000;
    private static final String PREF_CURRENT_CITY = "currentCity";
    private static final String PREF_TEMPERATURE_UNITS = "temperatureUnits";
    private static final String PREF_RECENT_COLOR_INDEX = "recentColorIndex";
    private static final String PREF_FIRST_TIME = "firstTime";
    private static final String PREF_ON_CLICK_ACTION = "onClickAction";
    private static final String PREF_ON_CLICK_APP_CLASS_NAME = "onClickAppClassName";
    private static final String PREF_ON_CLICK_APP_PACKAGE_NAME = "onClickAppPackageName";
    private static final String PREF_DATA_MODEL_VERSION = "dataModelVersion";
    private static final String PREF_EMAIL = "email";
    private static final String PREF_PASSWORD = "password";
    private static final String PREF_RECENT_SHADOW_COLOR_INDEX = "recentShadowColorIndex";
    private static final String PREF_RECENT_SHADOW_COLOR = "recentShadowColor";
    /**
     * Fallback colors for recent-color slots 0 to 7; the second-color slots use this same table.
     */
    private int[] DEFAULT_COLOR = new int[]{0xffff0000, 0xff0000ff, 0xff00ff00, 0xff000000, 0xffffffff, 0xff888888, 0xff00ffff, 0xffff00ff};
    /**
     * Fallback colors for shadow slots 0 to 2 only.
     */
    private int[] DEFAULT_SHADOW_COLOR = new int[]{0xff000000, 0xff888888, 0xffcccccc};
    private static final String PREF_USE_CURRENT_LOCATION_FOR_WEATHER_FORECAST = "useCurrentLocation";
    private static final String PREF_WEATHER_UPDATE_INTERVAL = "weatherUpdateInterval";
    private static final String PREF_FORCE_ENGLISH = "forceEnglish";
    private static final String PREF_RECENT_SECOND_COLOR_INDEX = "recentSecondColorIndex";
    private static final String PREF_RECENT_SECOND_COLOR = "recentSecondColor";
    private static final String PREF_DONT_SHOW_IF_YOU_LIKE = "dontShowIfYouLike";
    private static final String PREF_DONT_HONEYCOMB_WARNING = "dontShowHoneycombWarning";
    private static final String PREF_TIME_OF_INSTALLATION = "timeOfInstallation";
    private static final String PREF_WEATHER_INFO_PROVIDER = "weatherInfoProvider";
    private static final String PREF_WEATHER_LOCATION_LONGITUDE = "weatherLocLongitude";
    private static final String PREF_WEATHER_LOCATION_LATITUDE = "weatherLocLatitude";
    private static final String PREF_UNLOCK_CODE = "unlock.code";


    public ConfigHelper(Context ctx) {
        // Delegates with widget id 0, for callers that are not tied to a specific widget instance.
        super(ctx, 0);
    }

    public ConfigHelper(Context ctx, int widgetId) {
        super(ctx, widgetId);
    }

    @Override
    protected String getPrefsName() {
        return "MakeYourClock.Prefs";
    }

    /**
     * Get if widget configured.
     */
    public boolean getConfigured() {
        return getBoolean(PREF_CONFIGURED, false);
    }

    /**
     * Defines if widget configured.
     */
    public void setConfigured(boolean configured) {
        putBoolean(PREF_CONFIGURED, configured);
    }

    /**
     * Remove all prefs for this widget (be sure to pass correct instance of
     * "this").
     */
    public void removeAllPrefs() {
        // Deletes only the configured flag, so getConfigured falls back to false afterward; other
        // keys stay stored.
        remove(PREF_CONFIGURED);
    }

    /**
     * Get current template name for this widget.
     */
    public String getTemplateName() {
        return getString(PREF_TEMPLATE_NAME, null);
    }

    /**
     * Set template name.
     */
    public void setTemplateName(String templateName) {
        putString(PREF_TEMPLATE_NAME, templateName);
    }

    public Boolean isShowGuidelines() {
        return getBoolean(PREF_SHOW_GUIDELINES, false);
    }

    public Boolean isSnapToGrid() {
        return getBoolean(PREF_SNAP_TO_GRID, false);
    }

    public void setShowGuidelines(Boolean show) {
        putBoolean(PREF_SHOW_GUIDELINES, show);

    }

    public void setSnapToGrid(Boolean snap) {
        putBoolean(PREF_SNAP_TO_GRID, snap);
    }

    @Override
    public int getRecentColor(int index) {
        // Slot keys are built as name plus dot plus index, e.g. index 3 gives "recentColor.3". The
        // default array is read before the lookup, so an index outside 0 to 7 throws even when a
        // value is stored.
        return getInt(PREF_RECENT_COLOR + "." + index, DEFAULT_COLOR[index]);
    }

    @Override
    public void setRecentColor(int index, int color) {
        putInt(PREF_RECENT_COLOR + "." + index, color);
    }

    @Override
    public void setRecentColorIndex(int index) {
        // Records which slot is current; getRecentColorIndex falls back to slot 0.
        putInt(PREF_RECENT_COLOR_INDEX, index);
    }

    @Override
    public int getRecentColorIndex() {
        return getInt(PREF_RECENT_COLOR_INDEX, 0);
    }

    public void setFirstTimeExecution(boolean firstTime) {
        putBoolean(PREF_FIRST_TIME, firstTime);
    }

    public boolean isFirstTimeExecution() {
        // Defaults to true, so the first run sees true until something calls
        // setFirstTimeExecution(false).
        return getBoolean(PREF_FIRST_TIME, true);
    }

    public void setOnClickAction(String action) {
        putString(PREF_ON_CLICK_ACTION, action);
    }

    public String getOnClickAction() {
        // When nothing is set, the action falls back to "config".
        return getString(PREF_ON_CLICK_ACTION, "config");
    }

    public String getOnClickAppClassName() {
        // The class name also falls back to "config", not null, while the package name below falls
        // back to null.
        return getString(PREF_ON_CLICK_APP_CLASS_NAME, "config");
    }

    public void setOnClickAppClassName(String action) {
        putString(PREF_ON_CLICK_APP_CLASS_NAME, action);
    }

    public void setOnClickAppPackageName(String packageName) {
        putString(PREF_ON_CLICK_APP_PACKAGE_NAME, packageName);
    }

    public String getOnClickAppPackageName() {
        return getString(PREF_ON_CLICK_APP_PACKAGE_NAME, null);
    }

    public int getDataModelVersion() {
        return getInt(PREF_DATA_MODEL_VERSION, 0);
    }

    public void setDataModelVersion(int version) {
        putInt(PREF_DATA_MODEL_VERSION, version);
    }

    public void setEmail(String userName) {
        putString(PREF_EMAIL, userName);
    }

    public void setPassword(String password) {
        putString(PREF_PASSWORD, password);
    }

    public String getEmail() {
        return getString(PREF_EMAIL, "");
    }

    public String getPassword() {
        return getString(PREF_PASSWORD, "");
    }

    public int getRecentShadowColorIndex() {
        return getInt(PREF_RECENT_SHADOW_COLOR_INDEX, 0);
    }

    public void setRecentShadowColorIndex(int recentShadowColorIndex) {
        putInt(PREF_RECENT_SHADOW_COLOR_INDEX, recentShadowColorIndex);
    }

    public int getRecentShadowColor(int index) {
        // Same numbered-key scheme as the recent colors, but the fallback table has three entries,
        // so only indexes 0 to 2 are usable.
        return getInt(PREF_RECENT_SHADOW_COLOR + "." + index, DEFAULT_SHADOW_COLOR[index]);
    }

    public void setRecentShadowColor(int index, int color) {
        putInt(PREF_RECENT_SHADOW_COLOR + "." + index, color);
    }

    public String getCity() {
        return getString(PREF_CURRENT_CITY, "New York");
    }

    public void setCity(String city) {
        putString(PREF_CURRENT_CITY, city);
    }

    public String getTemperatureUnit() {
        // The unit is stored as a symbol string. When unset, one symbol is chosen if the default
        // locale equals Locale.US exactly, and the other symbol for every other locale.
        return getString(PREF_TEMPERATURE_UNITS, Locale.getDefault().equals(Locale.US) ? "\u2109" : "\u2103");
    }

    public void setTemperatureUnit(String unit) {
        putString(PREF_TEMPERATURE_UNITS, unit);
    }

    public void setWeatherUpdateInterval(long updateIntervalMinutes) {
        // The value is in minutes.
        putLong(PREF_WEATHER_UPDATE_INTERVAL, updateIntervalMinutes);
    }

    public long getWeatherUpdateInterval() {
        // The default is 4*60 = 240 minutes.
        return getLong(PREF_WEATHER_UPDATE_INTERVAL, 4 * 60);
    }

    public boolean isForceEnglish() {
        return getBoolean(PREF_FORCE_ENGLISH, false);
    }

    public void setForceEnglish(Boolean enabled) {
        putBoolean(PREF_FORCE_ENGLISH, enabled);
    }

    public int getRecentSecondColorIndex() {
        return getInt(PREF_RECENT_SECOND_COLOR_INDEX, 0);
    }

    public void setRecentSecondColorIndex(int recentSecondColorIndex) {
        putInt(PREF_RECENT_SECOND_COLOR_INDEX, recentSecondColorIndex);
    }

    public int getRecentSecondColor(int index) {
        // Reuses DEFAULT_COLOR, so indexes 0 to 7 apply as for the primary recent colors.
        return getInt(PREF_RECENT_SECOND_COLOR + "." + index, DEFAULT_COLOR[index]);
    }

    public void setRecentSecondColor(int index, int color) {
        putInt(PREF_RECENT_SECOND_COLOR + "." + index, color);
    }

    public void setDontShowIfYouLikeAgain(boolean dontShow) {
        // Writes the raw key straight on sharedPrefs; commit() runs synchronously and its success
        // result is ignored.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(PREF_DONT_SHOW_IF_YOU_LIKE, dontShow);
        editor.commit();
    }

    public boolean getDontShowIfYouLikeAgain() {
        return sharedPrefs.getBoolean(PREF_DONT_SHOW_IF_YOU_LIKE, false);
    }

    public long getTimeOfInstallation() {
        // Long.MIN_VALUE marks "never recorded", so callers can tell an unset time from any real
        // timestamp.
        return sharedPrefs.getLong(PREF_TIME_OF_INSTALLATION, Long.MIN_VALUE);
    }

    public void setTimeOfInstallation(long timeOfInstallation) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putLong(PREF_TIME_OF_INSTALLATION, timeOfInstallation);
        editor.commit();
    }

    public void setDontShowHoneycombWarning(boolean dontShow) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(PREF_DONT_HONEYCOMB_WARNING, dontShow);
        editor.commit();
    }

    public boolean isDontShowHoneycombWarning() {
        return sharedPrefs.getBoolean(PREF_DONT_HONEYCOMB_WARNING, false);
    }

    public WeatherInfoProvider getWeatherProvider() {
        // The provider is stored by enum name. valueOf throws IllegalArgumentException if the
        // stored text matches no constant.
        return WeatherInfoProvider.valueOf(
                sharedPrefs.getString(PREF_WEATHER_INFO_PROVIDER, WeatherInfoProvider.GOOGLE.name()));
    }

    public void setWeatherInfoProvider(WeatherInfoProvider weatherInfoProvider) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // name() is the form valueOf expects on read, so the two stay in step; a null provider
        // throws here.
        editor.putString(PREF_WEATHER_INFO_PROVIDER, weatherInfoProvider.name());
        editor.commit();
    }

    public void setUseCurrentLocationForWeather(boolean useCurrentLocation) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(PREF_USE_CURRENT_LOCATION_FOR_WEATHER_FORECAST, useCurrentLocation);
        editor.commit();
    }

    public boolean isUseCurrentLocationForWeather() {
        // Defaults to true, so weather uses the current location until the user turns it off.
        return sharedPrefs.getBoolean(PREF_USE_CURRENT_LOCATION_FOR_WEATHER_FORECAST, true);
    }

    public double getWeatherLocationLongitude() {
        // The value is stored as a float and widened to double on return, so it keeps only float
        // precision (about seven significant digits).
        return sharedPrefs.getFloat(PREF_WEATHER_LOCATION_LONGITUDE, (float) -74.58);
    }

    public void setWeatherLocationLongitude(float longitude) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Saved as float; callers holding a double must narrow it before calling.
        editor.putFloat(PREF_WEATHER_LOCATION_LONGITUDE, longitude);
        editor.commit();
    }

    public double getWeatherLocationLatitude() {
        // As with longitude, there is a fixed float fallback when unset, and the value returns
        // widened to double.
        return sharedPrefs.getFloat(PREF_WEATHER_LOCATION_LATITUDE, (float) 40.42);
    }

    public void setWeatherLocationLatitude(float latitude) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putFloat(PREF_WEATHER_LOCATION_LATITUDE, latitude);
        editor.commit();
    }

    public String getUnlockCode() {
        // Read from the raw key on sharedPrefs, like the other directly committed settings.
        return sharedPrefs.getString(PREF_UNLOCK_CODE, "");
    }

    public void setUnlockCode(String code) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_UNLOCK_CODE, code);
        editor.commit();
    }
}
