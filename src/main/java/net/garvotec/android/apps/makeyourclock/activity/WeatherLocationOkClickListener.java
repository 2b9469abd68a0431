/*
 * Confirms the weather location screen. RESULT_OK is set before finish because a result set after
 * finishing would not reach the caller.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.view.View;

class WeatherLocationOkClickListener implements View.OnClickListener {

    final WeatherLocationActivity activity;

    WeatherLocationOkClickListener(WeatherLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
