/*
 * Stores and reads the app's settings in the preference file named by getPreferenceName, with one
 * typed getter and setter pair per key. Each getter supplies a default when its key is absent.
 * Some pairs go through the helper methods of BasePreferences, which also receives the widget id
 * from the constructor. Others read the inherited preferences object directly and write through an
 * Editor with commit, which writes synchronously. The class implements
 * RecentColorsManager.RecentColorSetterGetter, and it keeps recent colors as one comma-separated
 * hex string that getRecentColor and setRecentColor index into.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.geometry.WeatherInfoProvider;
import net.garvotec.android.commons.preferences.BasePreferences;

/**
 * Class for operating on app's preferences.
 */
public class AppPreferences extends BasePreferences implements RecentColorsManager.RecentColorSetterGetter {


	/**
	 * Kept only so toString can report it; the superclass receives the same widget id.
	 */
	private int widgetId = 0;

	/**
	 * Widget id 0 goes to the superclass and widgetId keeps its initial 0, the same as calling new
	 * AppPreferences(context, 0).
	 */
	public AppPreferences(Context context) {
		super(context, 0);
	}

	public AppPreferences(Context context, int widgetId) {
		super(context, widgetId);
		this.widgetId = widgetId;
	}

	@Override
	protected String getPreferenceName() {
		return "MakeYourClock.Prefs";
	}


	public boolean isConfigured() {
		return getBoolean("configured", false);
	}

	public void setConfigured(boolean configured) {
		putBoolean("configured", configured);
	}

	public void clearConfigured() {
		// Removes the key, after which isConfigured returns its default false, the same as a
		// stored false.
		remove("configured");
	}

	public String getTemplateName() {
		return getString("templateName", null);
	}

	public void setTemplateName(String templateName) {
		putString("templateName", templateName);
	}

	public Boolean getShowGuideLines() {
		return getBoolean("showGuideLines", false);
	}

	public Boolean getSnapToGrid() {
		return getBoolean("snapToGrid", false);
	}

	public void setShowGuideLines(Boolean showGuideLines) {
		putBoolean("showGuideLines", showGuideLines);
	}

	public void setSnapToGrid(Boolean snapToGrid) {
		putBoolean("snapToGrid", snapToGrid);
	}

	public void setFirstTime(boolean firstTime) {
		putBoolean("firstTime0", firstTime);
	}

	/**
	 * Reads true until setFirstTime(false) has been stored under the key firstTime0.
	 */
	public boolean isFirstTime() {
		return getBoolean("firstTime0", true);
	}


	public void setOnClickAction(String action) {
		putString("onClickAction", action);
	}

	public String getOnClickAction() {
		return getString("onClickAction", "config");
	}


	/**
	 * Defaults to "config", the same default as getOnClickAction, while the package name defaults
	 * to null.
	 */
	public String getOnClickAppClassName() {
		return getString("onClickAppClassName", "config");
	}

	public void setOnClickAppClassName(String action) {
		putString("onClickAppClassName", action);
	}

	public void setOnClickAppPackageName(String appPackageName) {
		putString("onClickAppPackageName", appPackageName);
	}

	public String getOnClickAppPackageName() {
		return getString("onClickAppPackageName", null);
	}

	public int getDataModelVersion() {
		return getInt("dataModelVersion", 0);
	}

	public void setDataModelVersion(int version) {
		putInt("dataModelVersion", version);
	}

	public void setEmail(String email) {
		putString("email", email);
	}

	public void setPassword(String password) {
		putString("password", password);
	}

	public String getEmail() {
		return getString("email", "");
	}

	public String getPassword() {
		return getString("password", "");
	}


	public String getCurrentCity() {
		return getString("currentCity", "New York");
	}

	public void setCurrentCity(String city) {
		putString("currentCity", city);
	}

	public String getTemperatureUnits() {
		if (Locale.getDefault().equals(Locale.US)) {
			final String defaultValue = getString("temperatureUnits", "\u2109");
			// Normalize the single-character unit symbols to the degree-sign form
			if (defaultValue.equals("\u2109")) {
				return "\u00b0F";
			} else if (defaultValue.equals("\u2103")) {
				return "\u00b0C";
			} else {
				return defaultValue;
			}
		}
		final String defaultValue = getString("temperatureUnits", "\u2103");
		if (defaultValue.equals("\u2109")) {
			return "\u00b0F";
		} else if (defaultValue.equals("\u2103")) {
			return "\u00b0C";
		} else {
			return defaultValue;
		}
	}

	/**
	 * Stores the text as given, and the conversion of single-character signs happens only in
	 * getTemperatureUnits.
	 */
	public void setTemperatureUnits(String unitName) {
		putString("temperatureUnits", unitName);
	}

	public void setWeatherUpdateInterval(long millis) {
		putLong("weatherUpdateInterval", millis);
	}

	public long getWeatherUpdateInterval() {
		// Defaults to 6 * 60 = 360 when nothing is stored.
		return getLong("weatherUpdateInterval", 6 * 60L);
	}

	public boolean isForceEnglish() {
		return getBoolean("forceEnglish", false);
	}

	public void setForceEnglish(Boolean forceEnglish) {
		putBoolean("forceEnglish", forceEnglish);
	}

	public void setDontShowIfYouLike(boolean dontShowIfYouLike) {
		Editor pref = preferences.edit();
		pref.putBoolean("dontShowIfYouLike", dontShowIfYouLike);
		pref.commit();
	}

	public boolean isDontShowIfYouLike() {
		return preferences.getBoolean("dontShowIfYouLike", false);
	}

	/**
	 * Returns Long.MIN_VALUE when no time has been stored, which keeps the unset case apart from
	 * any stored value other than Long.MIN_VALUE itself.
	 */
	public long getTimeOfInstallation() {
		return preferences.getLong("timeOfInstallation", Long.MIN_VALUE);
	}

	public void setTimeOfInstallation(long timeMillis) {
		Editor pref = preferences.edit();
		pref.putLong("timeOfInstallation", timeMillis);
		pref.commit();
	}

	public WeatherInfoProvider getWeatherInfoProvider() {
		// Parses the stored name with Enum.valueOf and defaults to YR_NO. Stored text that names
		// no constant makes valueOf throw IllegalArgumentException.
		return WeatherInfoProvider.valueOf(preferences.getString("weatherInfoProvider_2", WeatherInfoProvider.YR_NO.name()));
	}

	public double getWeatherLocLongitude() {
		// The value is stored as a float and widened to double on return, and it defaults to
		// -74.58 until set.
		return preferences.getFloat("weatherLocLongitude", -74.58f);
	}

	/**
	 * Takes a float, so a caller holding a double must narrow it, which keeps about seven
	 * significant digits.
	 */
	public void setWeatherLocLongitude(float longitude) {
		Editor pref = preferences.edit();
		pref.putFloat("weatherLocLongitude", longitude);
		pref.commit();

	}

	public double getWeatherLocLatitude() {
		// Widening the float shows its rounding: the default 40.42f reads back as about
		// 40.4199982.
		return preferences.getFloat("weatherLocLatitude", 40.42f);
	}

	public void setWeatherLocLatitude(float latitude) {
		Editor pref = preferences.edit();
		pref.putFloat("weatherLocLatitude", latitude);
		pref.commit();
	}

	public String getUnlockCode() {
		return preferences.getString("unlock.code", "");
	}

	public void setUnlockCode(String unlockCode) {
		Editor pref = preferences.edit();
		pref.putString("unlock.code", unlockCode);
		pref.commit();

	}

	public String getRecentColors() {
		// The default is three 8-digit hex values joined by commas, one color per entry.
		return getString("recent.colors", "ffff0000,ff00ff00,ff0000ff");
	}

	public void setRecentColors(String colors) {
		putString("recent.colors", colors);

	}

	public int getRecentColor(int index) {
		// Parses as a long because an entry such as "ffff0000" exceeds Integer.MAX_VALUE, and
		// Integer.parseInt would throw on it. The cast keeps the low 32 bits, giving -65536
		// (0xffff0000). An index past the last entry throws ArrayIndexOutOfBoundsException.
		return (int) Long.parseLong(getRecentColors().split(",")[index], 16);
	}

	public void setRecentColor(int index, int color) {
		// Rewrites the whole list with one entry replaced, so the number of entries stays the
		// same.
		String[] colors = getRecentColors().split(",");
		// toHexString writes the unsigned form without leading zeros. For example, -65536 becomes
		// "ffff0000" and 0x0000ff00 becomes "ff00", and getRecentColor parses both back to the
		// same int.
		colors[index] = Integer.toHexString(color);
		setRecentColors(android.text.TextUtils.join(",", colors));
	}

	public int getRecentColorIndex() {
		return getInt("recent.colors.index", 0);
	}

	public void setRecentColorIndex(int index) {
		putInt("recent.colors.index", index);
	}

	public String getColorPickerSelectedTab() {
		return getString("color.picker.selected.tab", "hsv");
	}

	public void setColorPickerSelectedTab(String tab) {
		putString("color.picker.selected.tab", tab);

	}

	public WeatherDetectionMethod getWeatherDetectionMethod() {
		// Parses the stored text with valueOf, so the text must match a constant name. The setter
		// stores toString, and the default is the toString of ACTUAL_POSITION.
		return WeatherDetectionMethod.valueOf(preferences.getString("weatherDetectionMethod_2", WeatherDetectionMethod.ACTUAL_POSITION.toString()));
	}

	public void setWeatherDetectionMethod(WeatherDetectionMethod method) {
		Editor ed = preferences.edit();
		ed.putString("weatherDetectionMethod_2", method.toString());
		ed.commit();
	}

	public long getWeatherWarningThreshold() {
		return preferences.getLong("weatherWarningThreshold", 9999999999L);
	}

	public void setWeatherWarningThreshold(long threshold) {
		Editor ed = preferences.edit();
		ed.putLong("weatherWarningThreshold", threshold);
		ed.commit();
	}

	public String getWeatherThemeProviderName() {
		return preferences.getString("weatherThemeProviderName", null);
	}

	public String getWeatherThemeProviderAuthority() {
		return preferences.getString("weatherThemeProviderAuthority", null);
	}

	public void setWeatherThemeProviderAuthority(String authority) {
		Editor ed = preferences.edit();
		ed.putString("weatherThemeProviderAuthority", authority);
		ed.commit();
	}

	public void setWeatherThemeProviderName(String name) {
		Editor ed = preferences.edit();
		ed.putString("weatherThemeProviderName", name);
		ed.commit();
	}

	public long getUserId() {
		// Returns -1 when no user id has been stored.
		return preferences.getLong("pref.user.id", -1);
	}

	public void setUserId(long userId) {
		Editor ed = preferences.edit();
		ed.putLong("pref.user.id", userId);
		ed.commit();
	}

	public Boolean getApprovedByLicenseChecker() {
		// Returns one of three states: null when the key was never written, otherwise the stored
		// flag. The default true is never reached because contains has already been checked.
		if (preferences.contains("approvedByLicenseChecker")) {
			return preferences.getBoolean("approvedByLicenseChecker", true);
		} else {
			return null;
		}
	}

	public void setApprovedByLicenseChecker(boolean approved) {
		Editor ed = preferences.edit();
		ed.putBoolean("approvedByLicenseChecker", approved);
		ed.commit();
	}

	public long getNextCheckDeadline() {
		// Returns Long.MIN_VALUE when unset, unlike getNextYouMayAlsoLikeDeadline, which defaults
		// to 0.
		return preferences.getLong("nextCheckDeadline", Long.MIN_VALUE);
	}

	public void setNextCheckDeadline(long timeMsc) {
		Editor ed = preferences.edit();
		ed.putLong("nextCheckDeadline", timeMsc);
		ed.commit();
	}

	@Override
	public String toString() {
		// getSimpleName takes the runtime class, so an instance for widget 5 prints
		// "[AppPreferences: 5]" and a subclass prints its own name.
		return "[" + this.getClass().getSimpleName() + ": " + widgetId + "]";
	}

	public int getNumberOfDownloads() {
		return preferences.getInt("numberOfDownloads", 0);
	}

	public void setNumberOfDownloads(int n) {
		Editor ed = preferences.edit();
		ed.putInt("numberOfDownloads", n);
		ed.commit();
	}

	public boolean isMotorolaHack() {
		return preferences.getBoolean("motorolaHack", true);
	}

	public void setMotorolaHack(boolean motorolaHack) {
		Editor ed = preferences.edit();
		ed.putBoolean("motorolaHack", motorolaHack);
		ed.commit();
	}

	public void setMotorolaHackMessage(String motorolaHackMessage) {
		Editor ed = preferences.edit();
		ed.putString("motorolaHackMessage", motorolaHackMessage);
		ed.commit();
	}

	public void setNewFontPrefsFormat(boolean newFontPrefsFormat) {
		Editor ed = preferences.edit();
		ed.putBoolean("newFontPrefsFormat", newFontPrefsFormat);
		ed.commit();
	}

	public boolean isNewFontPrefsFormat() {
		return preferences.getBoolean("newFontPrefsFormat", false);
	}

	public void setNextYouMayAlsoLikeDeadline(long timeInMillis) {
		Editor ed = preferences.edit();
		ed.putLong("nextYouMayAlsoLikeDeadline", timeInMillis);
		ed.commit();
	}

	public long getNextYouMayAlsoLikeDeadline() {
		return preferences.getLong("nextYouMayAlsoLikeDeadline", 0L);
	}

	public int getNolvr() {
		return preferences.getInt("nolvr", 0);
	}

	public void setNolvr(int nolvr) {
		// Chains edit, putInt and commit in one statement, with the same effect as the multi-line
		// setters above.
		preferences.edit().putInt("nolvr", nolvr).commit();
	}

	public boolean isShowGoogleWeatherApiWarning() {
		return preferences.getBoolean("showGoogleWeatherApiWarning", true);
	}

	public void setShowGoogleWeatherApiWarning(boolean showGoogleWeatherApiWarning) {
		preferences.edit().putBoolean("showGoogleWeatherApiWarning", showGoogleWeatherApiWarning).commit();
	}

    public String getDayDreamTemplateName() {
        // Defaults to null when no template name has been stored, as getTemplateName does.
        return preferences.getString("dayDreamTemplateName", null);
    }

    public void setDayDreamTemplateName(String s) {
        preferences.edit().putString("dayDreamTemplateName", s).commit();
    }
}
