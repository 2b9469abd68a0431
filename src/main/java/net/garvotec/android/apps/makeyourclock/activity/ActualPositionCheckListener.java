/*
 * Reacts to the actual-position option being checked. It stores that weather detection method in
 * the weather location activity's settings and disables that activity's coordinate inputs.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.widget.CompoundButton;

import net.garvotec.android.apps.makeyourclock.utils.WeatherDetectionMethod;

class ActualPositionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WeatherLocationActivity activity;

    ActualPositionCheckListener(WeatherLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only the checked transition acts. FixedPositionCheckListener does the opposite when its
        // own option is checked.
        if (checked) {
            activity.appSettings.setWeatherDetectionMethod(WeatherDetectionMethod.ACTUAL_POSITION);
            activity.coordinatesGroup.setEnabled(false);
        }
    }

}
