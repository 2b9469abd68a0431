/*
 * Each method passes its argument unchanged to one MakeYourClockLicenseManager method and returns
 * that method's answer.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * The pro check of the newer screens, answered by {@link MakeYourClockLicenseManager}.
 */
public final class ProLicenseChecker {

    public static boolean isPro(Context context) {
        return MakeYourClockLicenseManager.isFullVersion(context);
    }

    /** Checks the stored unlock code again. */
    public static boolean refreshPro(Context context) {
        return MakeYourClockLicenseManager.retestUnlockCode(context);
    }

    public static String getAndroidId(ContentResolver contentResolver) {
        // Returns exactly what MakeYourClockLicenseManager.getDeviceId yields for this resolver.
        return MakeYourClockLicenseManager.getDeviceId(contentResolver);
    }
}
