/*
 * Handles a host app's fire-setting broadcast. It checks the action, passes both the intent and
 * its bundle extra through the sanitizer, and validates the bundle. A valid bundle's variable name
 * and value strings are then handed to MakeYourClockApp.setLocaleVariable.
 */
package net.garvotec.android.apps.makeyourclock.plugins.locale.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.plugins.locale.bundle.BundleSanitizer;
import net.garvotec.android.apps.makeyourclock.plugins.locale.bundle.BundleValidator;

/**
 * Receives the plug-in's FIRE_SETTING and stores the variable that locale-variable elements show.
 */
public final class FireReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns at once, so the receiver ignores unrelated broadcasts.
        if (!"com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intent.getAction())) {
            return;
        }
        // The intent goes through the sanitizer before its extra is read, and the extracted bundle
        // goes through it again before any of its strings are read.
        BundleSanitizer.clearIfCorrupt(intent);
        Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        BundleSanitizer.clearIfCorrupt(bundle);
        // Only a bundle that BundleValidator accepts changes the stored variable; otherwise the
        // broadcast has no effect.
        if (BundleValidator.isValid(bundle)) {
            MakeYourClockApp.setLocaleVariable(
                    bundle.getString("net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME"),
                    bundle.getString("net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE"));
        }
    }
}
