/*
 * Decides whether the full version is unlocked. A package name ending in ".pro" is enough;
 * otherwise the unlock code stored in AppPreferences is checked by a lazily created LicenseManager
 * built with SEED. The result is cached in a static field until retestUnlockCode clears it.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import net.garvotec.android.licence.LicenseManager;

public class MakeYourClockLicenseManager extends LicenseManager {

    private static final String SEED = "MYXWDZ";
    private static MakeYourClockLicenseManager instance;
    /**
     * Null means the unlock code has not been checked yet in this process.
     */
    private static Boolean isPro = null;

    private MakeYourClockLicenseManager(final ContentResolver contentResolver) {
        super(SEED, contentResolver);
    }

    public static String getDeviceId(final ContentResolver contentResolver) {
        final String deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, in which case a fixed fallback id is returned instead.
        return deviceId == null ? "ffff2fea92cd8291" : deviceId;
    }

    public static boolean isFullVersion(final Context context) {
        return context.getPackageName().endsWith(".pro") || isPro(context);
    }

    /**
     * Clearing the cached answer forces the stored unlock code to be validated again, for example
     * after a new code was saved.
     */
    public static boolean retestUnlockCode(final Context context) {
        isPro = null;
        return isPro(context);
    }

    private static boolean isPro(final Context context) {
        if (isPro == null) {
            isPro = getInstance(context.getContentResolver()).isLicenseKeyValid(new AppPreferences(context).getUnlockCode());
        }

        return isPro;
    }

    private static MakeYourClockLicenseManager getInstance(final ContentResolver contentResolver) {
        // Created once, with the first content resolver passed in.
        if (instance == null) {
            instance = new MakeYourClockLicenseManager(contentResolver);
        }

        return instance;
    }
}
