/*
 * Static hooks for reporting app usage. Each user-action method passes a fixed event key, such as
 * "e_import_shared_file", together with the caller's context to the private trackEvent. The
 * activity-start hook writes an info line to the log under the MakeYourClock tag.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Analytics {
    private static boolean enabled = false;

    public static void trackActivityStop(final Activity activity) {
    }

    public static void trackActivityStart(final Activity activity, final String simpleClockName) {
        Log.i("MakeYourClock", "Analytics: tracking activity start...");
    }

    /**
     * When user sends a design to another phone
     */
    public static void trackSendToAnotherPhone(final Context context) {
        trackEvent(context, "e_send_to_another_phone");
    }

    /**
     * When user imports shared file
     */
    public static void trackImportSharedFile(final Context context) {
        trackEvent(context, "e_import_shared_file");
    }

    /**
     * When user clicks other apps by our publisher
     */
    public static void trackMyOtherAppsClicked(final Context context) {
        trackEvent(context, "e_my_other_apps_clicked");
    }

    /**
     * All three user-action methods route their event key through here, so the events are sent
     * from one place.
     */
    private static void trackEvent(final Context context, String event) {
    }

    public static void trackView(final Context context, final String screenName) {
    }
}
