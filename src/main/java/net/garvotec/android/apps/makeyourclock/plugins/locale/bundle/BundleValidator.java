/*
 * Checks that a plug-in Bundle holds both the variable name extra and the variable value extra as
 * non-empty strings. Each failed check logs its reason under the "MakeYourClock" tag and returns
 * false at once, so later checks never run.
 */
package net.garvotec.android.apps.makeyourclock.plugins.locale.bundle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Utility validation of a plug-in {@link Bundle}.
 * 
 */
public final class BundleValidator {
    /**
     * Validates that {@code bundle} is valid for this plug-in.
     * 
     * @param bundle bundle to verify
     * @return true if valid, false otherwise.
     */
    public static boolean isValid(final Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        // Both keys must be present; the log message names only the name key, even when the value
        // key is the one missing.
        if (!bundle.containsKey("net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME")
                || !bundle.containsKey("net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE")) {
            Log.e("MakeYourClock", String.format("bundle must contain extra %s",
                    "net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME"));
            return false;
        }

        if (bundle.keySet().size() < 2) {
            Log.e("MakeYourClock", String.format(
                    "bundle must contain 2 keys, but currently contains %d keys: %s", //$NON-NLS-1$
                    bundle.keySet().size(), bundle.keySet().toString()));
            return false;
        }

        // TextUtils.isEmpty treats null and "" alike, so a key mapped to null, or to a value that
        // is not a String (getString gives null then), fails here.
        if (TextUtils.isEmpty(bundle.getString("net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME"))
                || TextUtils.isEmpty(bundle.getString("net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE"))) {
            Log.e("MakeYourClock", String.format(
                    "bundle extra %s appears to be null or empty.  It must be a non-empty string", //$NON-NLS-1$
                    "net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME"));
            return false;
        }
        return true;
    }
}
