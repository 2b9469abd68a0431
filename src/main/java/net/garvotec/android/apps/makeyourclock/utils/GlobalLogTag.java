/*
 * Holds the single shared log tag used with android.util.Log calls.
 */
package net.garvotec.android.apps.makeyourclock.utils;

public class GlobalLogTag {
    public static final String TAG = "MakeYourClock";
}
