package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.WeatherDetectionMethod;
import net.garvotec.android.makeyourclock.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Installs Places as the Geocoder shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherSettingsTest.Places.class)
public class WeatherSettingsTest {

    /** The Geocoder's answer for a place name: two Springfields. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // The name and the maximum are ignored. The order matters, because the test below
            // picks the second entry.
            return Arrays.asList(address("Springfield", "IL", 39.8017, -89.6436), address("Springfield", "MA", 42.1015, -72.5898));
        }

        private static Address address(String city, String area, double latitude, double longitude) {
            Address address = new Address(Locale.US);
            address.setLocality(city);
            address.setAdminArea(area);
            address.setCountryCode("US");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        }
    }

    /** Chooses a value as the preference's dialog does. */
    private static void change(GlobalPreferencesActivity screen, String key, Object value) {
        Preference preference = screen.findPreference(key);
        // Calls the listener directly, so only the activity's own handling runs and the preference
        // dialog is never opened.
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void preferencesStoreEachSetting() {
        GlobalPreferencesActivity screen = Robolectric.buildActivity(GlobalPreferencesActivity.class).setup().get();
        AppPreferences settings = new AppPreferences(screen);
        change(screen, "forceEnglish", true);
        change(screen, "temperatureUnits", "°F");
        change(screen, "weatherUpdateInterval", "60");
        change(screen, "weatherWarningThreshold", "120");
        // forceEnglish updates both the stored setting and the app-wide flag.
        assertTrue(settings.isForceEnglish() && MakeYourClockApp.isUsLocaleForced());
        assertEquals("°F", settings.getTemperatureUnits());
        assertEquals("°F", MakeYourClockApp.getTemperatureUnit());
        assertEquals(60, settings.getWeatherUpdateInterval());
        // The alarm is set 60 minutes, that is 3,600,000 ms, after the last update time the app
        // records.
        assertEquals(MakeYourClockApp.getWeatherLastUpdate() + 60 * 60000L,
                shadowOf(screen.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(120, settings.getWeatherWarningThreshold());
        // A threshold of 120 minutes shows as 2 hours in the summary.
        assertEquals("2 hours", screen.findPreference("weatherWarningThreshold").getSummary());

        // The value exceeds Integer.MAX_VALUE, 2147483647. The next-update entry must still end up
        // disabled, with no alarm scheduled.
        change(screen, "weatherUpdateInterval", "9999999999");
        assertFalse(screen.findPreference("weatherNextUpdate").isEnabled());
        assertEquals(null, shadowOf(screen.getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        Preference location = screen.findPreference("weatherLocation");
        location.getOnPreferenceClickListener().onPreferenceClick(location);
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WeatherLocationActivity.class.getName(), started.intent.getComponent().getClassName());
        // Pins the request code the preferences screen uses to start the location screen.
        assertEquals(123, started.requestCode);
    }

    @Test
    public void fixedPlaceIsPickedFromGeocoderResults() throws InterruptedException {
        WeatherLocationActivity location = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        AppPreferences settings = new AppPreferences(location);
        // Selecting fixed position stores the detection method at once, before OK is pressed.
        location.findViewById(R.id.fixedPosition).performClick();
        assertEquals(WeatherDetectionMethod.FIXED_POSITION, settings.getWeatherDetectionMethod());
        location.findViewById(R.id.coordinatesGroup).performClick();
        IntentForResult pick = shadowOf(location).getNextStartedActivityForResult();
        assertEquals(128, pick.requestCode);
        // With no place stored yet, the picker is started with latitude 40.42.
        assertEquals(40.42, pick.intent.getDoubleExtra("latitude", 0), 1e-5);

        PickWeatherLocationActivity picker = Robolectric.buildActivity(PickWeatherLocationActivity.class, pick.intent).setup().get();
        ((EditText) picker.findViewById(R.id.cityInput)).setText("Springfield");
        picker.findViewById(R.id.searchButton).performClick();
        // The search answer arrives asynchronously, so the test polls up to 500 times at 20 ms
        // each, about 10 seconds, idling the looper until the choice dialog appears.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Items read city, area and country code; item 1 is the second Geocoder address.
        assertEquals("Springfield, MA, US", choice.getItems()[1].toString());
        choice.clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The map view here is a TextView that shows the city and then the latitude.
        assertTrue(((TextView) picker.findViewById(R.id.mapView)).getText().toString().startsWith("Springfield 42.1015"));
        picker.findViewById(R.id.okButton).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the coordinates as floats, so the comparison uses 42.1015f.
        assertEquals(42.1015f, result.getFloatExtra("latitude", 0), 0);
        // Delivering the result by hand is what stores the city and coordinates. The longitude
        // returns within 1e-4 of -72.5898 after the float round trip.
        shadowOf(location).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals("Springfield", settings.getCurrentCity());
        assertEquals(-72.5898, settings.getWeatherLocLongitude(), 1e-4);
        location.findViewById(R.id.okButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
    }
}
