package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;
import android.os.Build;

import net.garvotec.android.commons.R;
import net.garvotec.android.commons.utils.QuickTipsUtils;

/**
 * Shows a warning on API levels above 10 unless the user chose not to see it again.
 */
public class HoneycombDetector {

    public static void detectHoneycomb(final Context context) {
        final ConfigHelper configHelper = new ConfigHelper(context);
        // The stored opt-out is read first; otherwise, API level 10 and below never see the tip.
        if (configHelper.isDontShowHoneycombWarning() || Build.VERSION.SDK_INT <= 10) {
            return;
        }

        QuickTipsUtils.showQuickTips(context, R.layout.honeycomb_detector, new QuickTipsUtils.DontShowAgainCallback() {
            public void dontShowAgain() {
                // Persists the opt-out so later calls return early.
                configHelper.setDontShowHoneycombWarning(true);
            }
        });
    }

}
