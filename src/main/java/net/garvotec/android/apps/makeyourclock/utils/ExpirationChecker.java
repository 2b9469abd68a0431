/*
 * Reports whether the current time is past a fixed cutoff. When it is, it shows an alert and tells
 * the caller to cancel.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;

import java.util.Calendar;

/**
 * Expiration checker
 */
public class ExpirationChecker {

    private static Calendar expirationDate = Calendar.getInstance();
    static {
        // Only the date fields are set, so the cutoff keeps the time of day at which the class was
        // loaded.
        expirationDate.set(2011, Calendar.SEPTEMBER, 30);
    }

    public static boolean isExpired() {
        Calendar today = Calendar.getInstance();
        return today.compareTo(expirationDate) > 0;
    }

    public static void checkExpiration(Context context, int titleId, int textId, ConfirmationUtils.OnCancelListener onCancelListener) {
        if (isExpired()) {
            ConfirmationUtils.showAlertDialog(titleId, textId, context);
            // The alert does not block, so the cancel work runs right after the dialog is shown.
            // The listener must not be null.
            onCancelListener.doCancel();
        }
    }

}
