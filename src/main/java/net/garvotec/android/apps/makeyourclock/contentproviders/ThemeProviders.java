/*
 * Builds the list of weather icon themes to choose from. findAll asks PackageManager for the
 * content providers that answer ACTION_WEATHER_ICONS and puts one entry per provider after a fixed
 * built-in entry. Each entry keeps the provider's package, its authority and its display label.
 */
package net.garvotec.android.apps.makeyourclock.contentproviders;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.makeyourclock.pro.R;

/**
 * The weather icon themes: the built-in icons (no content provider) first, then the content providers of other
 * packages that answer the theme action.
 */
public class ThemeProviders {

    public static final String ACTION_WEATHER_ICONS = "net.garvotec.android.makeyourclock.WEATHER_ICONS";

    public static class ContentProviderEntry {
        public final String packageName;
        public final String contentProvider;
        public final String name;

        ContentProviderEntry(String packageName, String contentProvider, String name) {
            this.packageName = packageName;
            this.contentProvider = contentProvider;
            this.name = name;
        }
    }

    public static List<ContentProviderEntry> findAll(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ContentProviderEntry> entries = new ArrayList<ContentProviderEntry>();
        // The built-in entry has a null package and a null authority, which tells it apart from
        // the provider entries, and it is always at index 0.
        entries.add(new ContentProviderEntry(null, null, context.getString(R.string.preferences_weather_theme_built_in)));
        // With no matching providers installed, the list holds only the built-in entry.
        for (ResolveInfo info : pm.queryIntentContentProviders(new Intent(ACTION_WEATHER_ICONS), 0)) {
            entries.add(new ContentProviderEntry(info.providerInfo.packageName, info.providerInfo.authority,
                    info.providerInfo.loadLabel(pm).toString()));
        }
        return entries;
    }
}
