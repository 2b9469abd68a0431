/*
 * Shows a dialog for a weather loading error. The error type arrives as an enum constant name in
 * the "type" extra, and an optional detail message is appended on a new line. The three buttons
 * get their handling after show, so each listener receives the type.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import net.garvotec.android.apps.makeyourclock.data.weather.WeatherNotifier.NotificationType;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Opened from the weather error notification: tells what failed and offers retry, refresh and skip.
 */
public class WeatherLoadingErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // valueOf throws for any string that is not the name of a NotificationType constant.
        NotificationType type = NotificationType.valueOf(getIntent().getStringExtra("type"));
        String message = getIntent().getStringExtra("message");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.weather_error_title)
                .setMessage(getString(type.messageResId) + (message == null ? "" : "\n" + message))
                .setPositiveButton(R.string.weather_error_retry, null)
                .setNeutralButton(R.string.weather_error_refresh, null)
                .setNegativeButton(R.string.weather_error_skip, null)
                .setOnCancelListener(new FinishOnCancelListener(this))
                .show();
        // The buttons were built with null listeners. A listener set directly on the button
        // replaces the dialog's default handling, which would dismiss the dialog on every press.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new WeatherRetryClickListener(this, type));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new WeatherRefreshClickListener(this, type));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new WeatherLoadingSkipListener(this, type));
    }
}
