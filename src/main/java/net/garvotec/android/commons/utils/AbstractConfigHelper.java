package net.garvotec.android.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This is a helper class that should be used to save / store and retrieve configuration for various
 * configuration settings.
 */
public abstract class AbstractConfigHelper {

    /**
     * Shared preferences object used for retrieving the preferences.
     */
    protected SharedPreferences sharedPrefs;
    /**
     * The id of the widget whose settings are stored; appended to every key.
     */
    private int widgetId;

    /**
     * Default constructor.
     *
     * @param ctx          the context.
     * @param widgetId the id of the widget for which we want to store config information.
     */
    protected AbstractConfigHelper(final Context ctx, final int widgetId) {
        // Set before getPrefsName() is called, because the constructor calls that subclass
        // override while subclass fields are still uninitialized.
        this.widgetId = widgetId;
        // Every helper of one subclass shares one preferences file; keys are kept apart only by
        // the widget id suffix.
        sharedPrefs = ctx.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    /**
     * Get the name of preferences file that will be modified by this helper object.
     *
     * @return the name of preferences file that will be modified by this helper object.
     */
    protected abstract String getPrefsName();

    /**
     * Get String preferences.
     *
     * @param name         name of the preference under which the value should exist in shared preferences.
     * @param defaultValue default value.
     * @return the value found in preferences or default value if none could be found.
     */
    protected String getString(final String name, final String defaultValue) {
        // Stored keys have the form "name.widgetId"; for example "color" for widget 42 is read
        // from "color.42".
        return sharedPrefs.getString(name + "." + widgetId, defaultValue);
    }

    /**
     * Put a String into the shared preferences.
     *
     * @param name  name of the preference under which the value should exist in shared preferences.
     * @param value the new String value.
     */
    protected void putString(final String name, final String value) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putString(name + "." + widgetId, value);
        // commit() writes synchronously and blocks the calling thread until the write to disk
        // finishes.
        e.commit();
    }

    /**
     * Get int preferences.
     *
     * @param name         name of the preference under which the value should exist in shared preferences.
     * @param defaultValue default value.
     * @return the value found in preferences or default value if none could be found.
     */
    protected int getInt(final String name, final int defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException instead of
        // returning the default.
        return sharedPrefs.getInt(name + "." + widgetId, defaultValue);
    }

    /**
     * Put a int into the shared preferences.
     *
     * @param name  name of the preference under which the value should exist in shared preferences.
     * @param value the new int value.
     */
    protected void putInt(final String name, final int value) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putInt(name + "." + widgetId, value);
        e.commit();
    }

    /**
     * Get boolean preferences.
     *
     * @param name         name of the preference under which the value should exist in shared preferences.
     * @param defaultValue default value.
     * @return the value found in preferences or default value if none could be found.
     */
    protected boolean getBoolean(final String name, final boolean defaultValue) {
        return sharedPrefs.getBoolean(name + "." + widgetId, defaultValue);
    }

    /**
     * Put a boolean into the shared preferences.
     *
     * @param name  name of the preference under which the value should exist in shared preferences.
     * @param value the new boolean value.
     */
    protected void putBoolean(final String name, final boolean value) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putBoolean(name + "." + widgetId, value);
        e.commit();
    }

    /**
     * Get long preferences.
     *
     * @param name         name of the preference under which the value should exist in shared preferences.
     * @param defaultValue default value.
     * @return the value found in preferences or default value if none could be found.
     */
    protected long getLong(final String name, final long defaultValue) {
        return sharedPrefs.getLong(name + "." + widgetId, defaultValue);
    }

    /**
     * Put a long into the shared preferences.
     *
     * @param name  name of the preference under which the value should exist in shared preferences.
     * @param value the new long value.
     */
    protected void putLong(final String name, final long value) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        e.putLong(name + "." + widgetId, value);
        e.commit();
    }

    /**
     * Remove an entry under specified key.
     *
     * @param name name of the preference under which the value should exist in shared preferences.
     */
    protected void remove(final String name) {
        SharedPreferences.Editor e = sharedPrefs.edit();
        // Only this widget's entry is removed; the same name stored for other widget ids stays.
        e.remove(name + "." + widgetId);
        e.commit();
    }


}
