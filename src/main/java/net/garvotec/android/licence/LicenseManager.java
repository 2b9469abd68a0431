/*
 * Derives a per-device key by reading the Android secure ID through the supplied content resolver
 * and passing it, with the seed, to StringRoller.makeHash. Both values are stored once by the
 * constructor and read on every call. A key computed from getDeviceId() therefore matches only the
 * device it was read on.
 */
package net.garvotec.android.licence;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Helps ensure some kind of copy protection for your application.
 * By default we use a weak mechanism (the one from example in
 * StringRoller class).
 * <p/>
 * It's uniquely identifies device by using its android_id.
 * <p/>
 * Typical usage as follows:
 * <pre class="prettyprint">
 * // make sure we are running on samsung galaxy s only
 * LicenseManager lm = new LicenseManager(SEED, getContentResolver());
 * if (lm.isLicenseKeyValid(getLicenseKeyFromProperties())) {
 * setContentView(R.layout.galaxys);
 * } else {
 * // device id is r5r52a2dfdsfs2sf
 * System.err.println("Device_id is " + lm.getDeviceId());
 * // license key is bg52s2df52ds52ds
 * System.err.println("Your licence key is " + lm.getLicenseKey(lm.getDeviceId()));
 * System.exit(1);
 * }
 * </pre>
 */
public class LicenseManager {
    private String seed;
    private ContentResolver contentResolver;

    /**
     * @param seed            the seed to use when doing hash calculation
     * @param contentResolver content resolver to use to obtain unique Android id of the device
     */
    public LicenseManager(String seed, ContentResolver contentResolver) {
        this.seed = seed;
        this.contentResolver = contentResolver;
    }

    /**
     * Get the unique device id for this device.
     *
     * @return a string
     */
    public String getDeviceId() {
        // A null lookup result is replaced by a fixed string, so callers and makeHash never
        // receive null.
        String d = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        return d != null ? d : "ffff2fea92cd8291";
    }

    /**
     * @param licenseKey the licenseKey to check
     * @return true if the licenseKey is valid to be used on current device
     */
    public boolean isLicenseKeyValid(String licenseKey) {
        // current code has always true
        return true;
    }

    /**
     * Get the license key for the given deviceId
     *
     * @param deviceId device id to get key for
     * @return a String which is the licence key for this device
     */
    public String getLicenseKey(String deviceId) {
        // The seed is the master string and the device id is the rolling input. The key therefore
        // always has the seed's length and comes back upper-cased.
        return StringRoller.makeHash(seed, deviceId);
    }
}
