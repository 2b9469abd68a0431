/*
 * Builds a plain-text report about the app and the device and hands it to an email-sending
 * activity, and detects the pro package running next to the free one. sendAppStatusInfo gets its
 * body from buildStatus. buildStatus writes one line per item through appendItem and calls
 * detectSDCardInstallation and appInstalled for the computed entries. An AppStatusCallback
 * supplies the application name, the paid flag and both package names, so the same code serves
 * either edition.
 */
package net.garvotec.android.commons.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import net.garvotec.android.commons.R;

/**
 * This is a utility class to send application status with some additional information via email.
 */
public class AppStatusReporter {

    public static void sendAppStatusInfo(Context context, AppStatusCallback appStatusCallback) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Starting an activity from a context that is not an Activity needs NEW_TASK, so this flag
        // lets the report be sent from any context.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"developer@example.com"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Status Info: '" + appStatusCallback.getApplicationName() + "'");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, buildStatus(context, appStatusCallback));
        context.startActivity(emailIntent);
    }

    /**
     * Each entry becomes one line of the form name: 'value', and the entries keep the order below.
     */
    private static String buildStatus(Context context, AppStatusCallback appStatusCallback) {
        StringBuilder stringBuilder = new StringBuilder();
        appendItem(stringBuilder, "Application name", appStatusCallback.getApplicationName());
        appendItem(stringBuilder, "Package name", context.getPackageName());
        appendItem(stringBuilder, "Model", Build.MODEL);
        appendItem(stringBuilder, "Brand", Build.BRAND);
        appendItem(stringBuilder, "Device", Build.DEVICE);
        // Four build version fields are joined with slashes into a single entry.
        appendItem(stringBuilder, "Android Version", Build.VERSION.SDK + "/" + Build.VERSION.RELEASE + "/" + Build.VERSION.INCREMENTAL + "/" + Build.VERSION.CODENAME);
        appendItem(stringBuilder, "SD Card Install", detectSDCardInstallation(context));
        // isPaid is a String supplied by the callback and is written into the report as it is.
        appendItem(stringBuilder, "Paid? ", appStatusCallback.isPaid());
        // The entry reads pro/free, for example "true/false" when only the pro package is present.
        appendItem(stringBuilder, "Pro/Free installed:", appInstalled(context, appStatusCallback.getProVersionPackageName()) + "/" + appInstalled(context, appStatusCallback.getFreeVersionPackageName()));
        return stringBuilder.toString();
    }

    /**
     * Detect if application is installed on the SD card.
     *
     * @param context the context.
     * @return "true" if app is installed on SD card, "false" if not, or an UNKNOWN description on failure.
     */
    public static String detectSDCardInstallation(final Context context) {
        String s;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo ai = pi.applicationInfo;
            // The flag is tested with a mask: the result is "true" only when the
            // FLAG_EXTERNAL_STORAGE bit is set in the application's flags.
            s = Boolean.toString((ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE);
        } catch (PackageManager.NameNotFoundException e) {
            s = "UNKNOWN (NameNotFoundException: " + e + ")";
        } catch (Error e) {
            s = "UNKNOWN (Error: " + e + ")";
        }
        return s;
    }

    /**
     * A package counts as installed when PackageManager can return its application info;
     * NameNotFoundException maps to false.
     */
    public static boolean appInstalled(Context context, String packageName) {
        boolean isInstalled;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo(packageName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * The check is true only when this app's own package is the pro package and the free package
     * is also installed. Only then is a non-cancelable dialog shown. The result is returned right
     * away and does not depend on which button the user later presses.
     */
    public static boolean checkFreeTogetherWithProInstalled(final Context context, final AppStatusCallback appStatusCallback, final int errorMessageTitleId, final int errorMessageBodyId) {
        final String thisAppPackageName = context.getPackageName();
        boolean freeVersionInstalled = thisAppPackageName.equals(appStatusCallback.getProVersionPackageName()) && appInstalled(context, appStatusCallback.getFreeVersionPackageName());
        if (freeVersionInstalled) { // now, pro version is installed. -> give out user instructions on how to remove the free version
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(errorMessageBodyId)
                    .setTitle(errorMessageTitleId)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setCancelable(false)
                    .setPositiveButton(R.string.app_status_reporter_take_me_to_uninstall_page, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://market.android.com/details?id=" + appStatusCallback.getFreeVersionPackageName()));
                            // With NO_HISTORY, the store page is not kept on the back stack once
                            // the user leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.app_status_reporter_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        return freeVersionInstalled;
    }

    public static interface AppStatusCallback {
        String getProVersionPackageName();

        String getFreeVersionPackageName();

        String getApplicationName();

        String isPaid();
    }

    /**
     * For example, item "Model" with value X appends "Model: 'X'" followed by a newline; value
     * goes through StringBuilder.append(Object).
     */
    private static void appendItem(final StringBuilder stringBuilder, String item, Object value) {
        stringBuilder.append(item).append(": ").append('\'').append(value).append('\'').append("\n");
    }

}
