/*
 * Checks the licence key: StringRoller.makeHash gives the same key whatever the case of the seed
 * and the case or spacing of the device id, and LicenseManager takes the id from ANDROID_ID.
 */
package net.garvotec.android.licence;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenceKeyTest {

    @Test
    public void keyIsTheSeedRolledByTheDeviceId() {
        assertEquals("JIJJMI", StringRoller.makeHash("ABGBWD", "fc9c4cb013edd5cd"));
        assertEquals("JIJJMI", StringRoller.makeHash("abgbwd", "FC9C 4CB0 13ED D5CD"));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        LicenseManager manager = new LicenseManager("ABGBWD", resolver);
        // With ANDROID_ID null, getDeviceId must fall back to a fixed id instead of returning
        // null.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, null);
        assertEquals("ffff2fea92cd8291", manager.getDeviceId());
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "fc9c4cb013edd5cd");
        assertEquals("JIJJMI", manager.getLicenseKey(manager.getDeviceId()));
    }
}
