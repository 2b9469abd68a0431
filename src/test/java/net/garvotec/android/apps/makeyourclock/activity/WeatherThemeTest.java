/*
 * Checks weather icon themes supplied by other packages. A content provider registered with the
 * package manager under ThemeProviders.ACTION_WEATHER_ICONS shows in PickThemeActivity. Picking it
 * returns a result to GlobalPreferencesActivity, and WeatherIconCache then draws icons from that
 * provider. The second test picks the built-in entry and checks that a stored theme is cleared.
 * Results are carried from picker to preferences screen by hand with receiveResult, since the two
 * activities are built separately.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.garvotec.android.apps.makeyourclock.contentproviders.ThemeProviders;
import net.garvotec.android.apps.makeyourclock.data.weather.DayPeriod;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherCondition;
import net.garvotec.android.apps.makeyourclock.element.weather.WeatherIconCache;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherThemeTest {

    /** An icon theme package's provider: a 7x7 PNG for weather_sunny, nothing else. */
    public static class IconTheme extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Any other icon name fails with FileNotFoundException, which lets the test see the
            // fallback to built-in icons.
            if (!uri.getLastPathSegment().equals("weather_sunny")) {
                throw new FileNotFoundException(uri.toString());
            }
            try {
                // Writes a fresh temporary PNG on each open and hands back a read-only descriptor
                // to it; the 7-pixel width is what tells these icons apart from the built-in ones.
                File file = File.createTempFile("icon", ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so write errors are rewrapped as
                // one.
                throw new FileNotFoundException(e.toString());
            }
        }

        /**
         * The remaining provider operations are not used by the tests and return empty answers.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void themeIsPickedFromTheInstalledProvidersAndGivesTheIcons() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "org.example.icons";
        info.packageName = "org.example.icons";
        info.name = IconTheme.class.getName();
        info.nonLocalizedLabel = "Sketchy icons";
        // Creates the provider under the given authority, so content URIs for that authority
        // resolve to this class.
        Robolectric.buildContentProvider(IconTheme.class).create(info);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering the provider with the package manager, together with an intent filter for
        // the icon-theme action, makes it discoverable as an installed theme.
        packages.addOrUpdateProvider(info);
        packages.addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(ThemeProviders.ACTION_WEATHER_ICONS));

        GlobalPreferencesActivity preferences = Robolectric.buildActivity(GlobalPreferencesActivity.class).setup().get();
        Preference theme = preferences.findPreference("weatherTheme");
        // Nothing has been chosen yet, so the summary names the built-in icons.
        assertEquals("Built-in icons", theme.getSummary());
        theme.getOnPreferenceClickListener().onPreferenceClick(theme);
        IntentForResult started = shadowOf(preferences).getNextStartedActivityForResult();

        PickThemeActivity picker = Robolectric.buildActivity(PickThemeActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.themeList);
        // Builds the list rows so that getChildAt can reach them.
        shadowOf(list).populateItems();
        // Row 0 holds the built-in icons, as the second test relies on; row 1 is the provider
        // registered here.
        View row = list.getChildAt(1);
        row.findViewById(R.id.themeUninstall).performClick();
        // Uninstall starts an activity whose data is the provider's package URI.
        assertEquals(Uri.parse("package:org.example.icons"), shadowOf(picker).getNextStartedActivity().getData());
        row.findViewById(R.id.themePick).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Sketchy icons", result.getStringExtra("contentProviderName"));

        // Passing the picker's result back stores the provider's authority and name and updates
        // the summary.
        shadowOf(preferences).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("org.example.icons", new AppPreferences(preferences).getWeatherThemeProviderAuthority());
        assertEquals("Sketchy icons", theme.getSummary());
        BitmapDrawable sunny = (BitmapDrawable) WeatherIconCache.getWeatherDrawable(preferences, WeatherCondition.SUNNY, DayPeriod.DAY);
        assertEquals(7, sunny.getBitmap().getWidth());
        // The second lookup must return the same Bitmap object, so icons are cached after the
        // first read.
        assertSame(sunny.getBitmap(), ((BitmapDrawable) WeatherIconCache.getWeatherDrawable(preferences, WeatherCondition.SUNNY, DayPeriod.DAY)).getBitmap());
        // the theme has no fog icon: the built-in one is used
        assertNotEquals(7, ((BitmapDrawable) WeatherIconCache.getWeatherDrawable(preferences, WeatherCondition.FOG, DayPeriod.DAY)).getBitmap().getWidth());
    }

    @Test
    public void builtInIconsArePickedAgainAndClearTheStoredTheme() {
        AppPreferences settings = new AppPreferences(RuntimeEnvironment.getApplication());
        // Stores a theme whose provider is not installed, so that the clearing can be observed.
        settings.setWeatherThemeProviderAuthority("org.example.uninstalled");
        settings.setWeatherThemeProviderName("Uninstalled icons");
        GlobalPreferencesActivity preferences = Robolectric.buildActivity(GlobalPreferencesActivity.class).setup().get();
        Preference theme = preferences.findPreference("weatherTheme");
        theme.getOnPreferenceClickListener().onPreferenceClick(theme);
        IntentForResult started = shadowOf(preferences).getNextStartedActivityForResult();

        PickThemeActivity picker = Robolectric.buildActivity(PickThemeActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.themeList);
        shadowOf(list).populateItems();
        // Picking row 0, the built-in icons, asks for confirmation, and the positive button
        // accepts it.
        shadowOf(list).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's result, passed back, must null both stored values and restore the built-in
        // summary.
        shadowOf(preferences).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertNull(settings.getWeatherThemeProviderAuthority());
        assertNull(settings.getWeatherThemeProviderName());
        assertEquals("Built-in icons", theme.getSummary());
    }
}
