/*
 * Returns the picked location to the caller as the city name, longitude and latitude, then
 * finishes with RESULT_OK.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class WeatherLocationConfirmListener implements View.OnClickListener {
    final PickWeatherLocationActivity activity;

    WeatherLocationConfirmListener(PickWeatherLocationActivity pickWeatherLocationActivity) {
        activity = pickWeatherLocationActivity;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("cityName", activity.cityName);
        // Coordinates are narrowed from double to float, so the caller must read float extras, and
        // precision drops to about seven significant digits.
        resultIntent.putExtra("longitude", (float) activity.longitude);
        resultIntent.putExtra("latitude", (float) activity.latitude);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
