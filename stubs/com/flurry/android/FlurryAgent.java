/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android), an outside service that is not rebuilt here.
 * It keeps the open sessions and logs each event instead of sending it.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static int sessions;

    /**
     * Ignores the API key, which the SDK uses to identify the app.
     */
    public static synchronized void onStartSession(final Context context, final String apiKey) {
        sessions++;
    }

    public static synchronized void onEndSession(final Context context) {
        if (sessions > 0) {
            sessions--;
        }
    }

    public static synchronized void onEvent(final String eventName, final Map<String, String> parameters) {
        if (sessions > 0) {
            Log.i("FlurryAgent", eventName + " " + parameters);
        }
    }
}
