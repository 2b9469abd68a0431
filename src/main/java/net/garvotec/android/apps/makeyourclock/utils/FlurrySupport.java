/*
 * Thin static wrapper around FlurryAgent for starting and ending analytics sessions and logging
 * named events. Each start call should be matched by onSessionStop for the same context.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurrySupport {

    public static void onStartSession(Context context) {
        FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
    }

    public static void onSessionStop(Context context) {
        FlurryAgent.onEndSession(context);
    }


    /**
     * Parameters alternate key, value. For example ("a","1","b") gives {a=1}, because an odd
     * trailing key is dropped.
     */
    static void logEvent(String eventName, String... parameters) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < parameters.length / 2; i++) {
            params.put(parameters[i * 2], parameters[i * 2 + 1]);
        }
        FlurryAgent.onEvent(eventName, params);
    }

    public static void logPayPalLinkClicked() {
        // Every shown event is logged with an empty parameter map.
        logEvent("e_paypal_link_clicked");
    }

    public static void logDonateActivity() {
        logEvent("e_donate_activity");
    }
    public static void logAboutActivity() {
        logEvent("e_about_activity");
    }
    public static void logConfigureActivity() {
        logEvent("e_configure_activity");
    }
    public static void logEditorActivity() {
        logEvent("e_editor");
    }
    public static void logManageActivity() {
        logEvent("e_manage");
    }
    public static void logShareActivity() {
        logEvent("e_share");
    }
}
