/*
 * Finishes the weather loading error activity when the dialog this listener is attached to is
 * cancelled. FinishOnClickListener does the same for a button press.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final WeatherLoadingErrorActivity activity;

    FinishOnCancelListener(WeatherLoadingErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
