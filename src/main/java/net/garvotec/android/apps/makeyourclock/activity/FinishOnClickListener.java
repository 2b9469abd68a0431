/*
 * Finishes the weather loading error activity whenever a dialog button is pressed. The button
 * index is ignored, so every button closes the screen.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final WeatherLoadingErrorActivity activity;

    FinishOnClickListener(WeatherLoadingErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
