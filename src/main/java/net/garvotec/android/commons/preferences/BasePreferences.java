/*
 * Stores typed values under string keys in one private SharedPreferences file per subclass, or per
 * widget when the widget id is nonzero. Every put commits at once, so the next get sees the value.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes plain keys of one preferences file, named by the subclass; a widget id other than 0 gives that
 * widget its own file.
 */
public abstract class BasePreferences {

    protected final SharedPreferences preferences;

    protected BasePreferences(Context context, int widgetId) {
        // The file name is the subclass's name plus "." and the id. For example, id 5 adds ".5",
        // while id 0 uses the plain name shared by all callers that pass 0.
        preferences = context.getSharedPreferences(getPreferenceName() + (widgetId == 0 ? "" : "." + widgetId), Context.MODE_PRIVATE);
    }

    /**
     * Called from the constructor before the subclass's own fields are set, so the name it returns
     * must not depend on them.
     */
    protected abstract String getPreferenceName();

    protected boolean getBoolean(String name, boolean defaultValue) {
        return preferences.getBoolean(name, defaultValue);
    }

    protected void putBoolean(String name, boolean value) {
        // commit writes synchronously, so another instance opened on the same file reads the new
        // value right afterwards.
        preferences.edit().putBoolean(name, value).commit();
    }

    protected String getString(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }

    protected void putString(String name, String value) {
        preferences.edit().putString(name, value).commit();
    }

    protected int getInt(String name, int defaultValue) {
        return preferences.getInt(name, defaultValue);
    }

    protected void putInt(String name, int value) {
        preferences.edit().putInt(name, value).commit();
    }

    protected long getLong(String name, long defaultValue) {
        return preferences.getLong(name, defaultValue);
    }

    protected void putLong(String name, long value) {
        preferences.edit().putLong(name, value).commit();
    }

    protected void remove(String name) {
        preferences.edit().remove(name).commit();
    }
}
