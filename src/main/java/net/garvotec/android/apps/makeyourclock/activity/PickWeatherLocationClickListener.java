/*
 * Opens the location picker seeded with the stored latitude, longitude and city name. It starts
 * the picker for a result under request code 128.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

class PickWeatherLocationClickListener implements View.OnClickListener {
    final WeatherLocationActivity activity;

    PickWeatherLocationClickListener(WeatherLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, PickWeatherLocationActivity.class);
        // The extras are read from appSettings at click time, so they reflect the most recently
        // saved values.
        intent.putExtra("latitude", activity.appSettings.getWeatherLocLatitude());
        intent.putExtra("longitude", activity.appSettings.getWeatherLocLongitude());
        intent.putExtra("cityName", activity.appSettings.getCurrentCity());
        activity.startActivityForResult(intent, 128);
    }
}
