/*
 * Shows and edits the app's global settings through a PreferenceActivity. onCreate loads the
 * preference XML and fills each preference with its stored AppPreferences value and a readable
 * summary. It then attaches a change listener that writes the new value back. Weather location and
 * theme open other screens; their results return through onActivityResult, which stores them and
 * refreshes the summaries.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.format.DateFormat;

import java.util.Date;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherUpdater;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.CoordinatesFormatter;
import net.garvotec.android.apps.makeyourclock.utils.WeatherDetectionMethod;
import net.garvotec.android.commons.utils.StringUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * The app's settings: language, temperature unit, weather update interval and warning threshold, weather location
 * and weather icon theme.
 */
public class GlobalPreferencesActivity extends PreferenceActivity {
    /**
     * The stored settings; each preference shows these values rather than those kept by the
     * preference framework.
     */
    AppPreferences preferences;
    /**
     * Kept in a field so code outside onCreate can reach the threshold preference.
     */
    Preference thresholdPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.global_preferences);
        preferences = new AppPreferences(this);
        CheckBoxPreference forceEnglish = (CheckBoxPreference) findPreference("forceEnglish");
        // Each value is copied into the control before its listener is attached, so filling it in
        // triggers no change handling.
        forceEnglish.setChecked(preferences.isForceEnglish());
        forceEnglish.setOnPreferenceChangeListener(new BooleanPreferenceChangeListener(this, preferences));
        ListPreference units = (ListPreference) findPreference("temperatureUnits");
        units.setValue(preferences.getTemperatureUnits());
        // The units summary shows the stored value as it is, not an entry title.
        units.setSummary(units.getValue());
        units.setOnPreferenceChangeListener(new ListPreferenceChangeListener(this, preferences, units));
        ListPreference threshold = (ListPreference) findPreference("weatherWarningThreshold");
        thresholdPreference = threshold;
        // Both numeric settings are stored as numbers and shown as strings, because ListPreference
        // values are strings.
        threshold.setValue(String.valueOf(preferences.getWeatherWarningThreshold()));
        threshold.setSummary(getTextRepresentation(threshold.getValue()));
        threshold.setOnPreferenceChangeListener(new LongPreferenceChangeListener(this, preferences));
        Preference nextUpdate = findPreference("weatherNextUpdate");
        nextUpdate.setOnPreferenceClickListener(new PreferenceActionClickListener(this));
        ListPreference interval = (ListPreference) findPreference("weatherUpdateInterval");
        interval.setValue(String.valueOf(preferences.getWeatherUpdateInterval()));
        interval.setSummary(getTextRepresentation(interval.getValue()));
        // The interval listener also gets the next-update preference, so it can refresh that
        // preference's time.
        interval.setOnPreferenceChangeListener(new LongListPreferenceChangeListener(this, nextUpdate, preferences, interval));
        findPreference("weatherLocation").setOnPreferenceClickListener(new WeatherLocationClickListener(this));
        findPreference("weatherTheme").setOnPreferenceClickListener(new ThemePickerClickListener(this));
        // The summaries are filled last, once all listeners are attached.
        setupWeatherPreference(this);
        setupNextUpdatePreference(nextUpdate, this);
    }

    /** Shows the weather location and the icon theme. */
    void setupWeatherPreference(Context context) {
        WeatherDetectionMethod method = preferences.getWeatherDetectionMethod();
        // The summary starts with the detection method's own text.
        String place = context.getString(method.getStringResId());
        // Only a fixed position adds the city and formatted coordinates, e.g. "<method>: <city>
        // (<coords>)".
        if (method == WeatherDetectionMethod.FIXED_POSITION) {
            place += ": " + preferences.getCurrentCity() + " ("
                    + CoordinatesFormatter.format(preferences.getWeatherLocLatitude(), preferences.getWeatherLocLongitude()) + ")";
        }
        findPreference("weatherLocation").setSummary(place);
        String theme = preferences.getWeatherThemeProviderName();
        // With no theme provider name stored, the built-in theme's string is shown.
        findPreference("weatherTheme").setSummary(theme != null ? theme : context.getString(R.string.preferences_weather_theme_built_in));
    }

    /** Shows on the preference when the next scheduled weather update runs, in local time; off without updates. */
    void setupNextUpdatePreference(Preference preference, Context context) {
        long interval = preferences.getWeatherUpdateInterval();
        // Intervals of 10000 or more disable the preference and leave its summary empty.
        preference.setEnabled(interval < 10000);
        // The last update plus the interval times 60000, used as milliseconds. With interval 30
        // that is last update + 1,800,000 ms. If that time has already passed, the current time is
        // shown.
        long next = Math.max(MakeYourClockApp.getWeatherLastUpdate() + interval * 60000L, System.currentTimeMillis());
        preference.setSummary(interval < 10000 ? DateFormat.getTimeFormat(context).format(new Date(next)) : "");
    }

    String getTextRepresentation(String value) {
        // Finds the entry title whose value matches in the two parallel arrays. String.valueOf
        // turns a null title into "null".
        return String.valueOf(StringUtils.titleFromArray(value, getResources(), R.array.weather_update_interval_values,
                R.array.weather_update_interval_entries));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing and leave the summaries as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The theme screen's result stores the provider authority and name. All widgets are
            // then redrawn with the new theme.
            preferences.setWeatherThemeProviderAuthority(data.getStringExtra("contentProvider"));
            preferences.setWeatherThemeProviderName(data.getStringExtra("contentProviderName"));
            MakeYourClockApp.updateAllWidgets();
        } else if (requestCode == 123) {
            // After a location result, the stored weekday name is cleared and a weather update is
            // forced.
            MakeYourClockApp.setWeekdayNameToday(null);
            WeatherUpdater.updateWeather(this, true);
        }
        // Runs after either result, so the location and theme summaries show the new values.
        setupWeatherPreference(this);
    }
}
