/*
 * When the fixed-position option is checked, stores that weather detection method and enables the
 * coordinate inputs. It is the mirror of ActualPositionCheckListener.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.widget.CompoundButton;

import net.garvotec.android.apps.makeyourclock.utils.WeatherDetectionMethod;

class FixedPositionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WeatherLocationActivity activity;

    FixedPositionCheckListener(WeatherLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecking does nothing here. The setting changes only when some option becomes checked.
        if (checked) {
            activity.appSettings.setWeatherDetectionMethod(WeatherDetectionMethod.FIXED_POSITION);
            activity.coordinatesGroup.setEnabled(true);
        }
    }
}
