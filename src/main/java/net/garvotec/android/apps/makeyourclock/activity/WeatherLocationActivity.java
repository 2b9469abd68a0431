/*
 * Lets the user choose the weather source with two radio buttons and a tappable text showing the
 * stored place and its coordinates. Tapping the text starts the map picker; a successful pick is
 * stored in AppPreferences and the text is refreshed. The OK button has its own listener.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.CoordinatesFormatter;
import net.garvotec.android.apps.makeyourclock.utils.WeatherDetectionMethod;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Chooses where the weather is for: the device's actual position or a fixed place picked on the map.
 */
public class WeatherLocationActivity extends Activity {
    AppPreferences appSettings;
    TextView coordinatesGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_location);
        appSettings = new AppPreferences(this);
        coordinatesGroup = findViewById(R.id.coordinatesGroup);
        coordinatesGroup.setOnClickListener(new PickWeatherLocationClickListener(this));
        findViewById(R.id.okButton).setOnClickListener(new WeatherLocationOkClickListener(this));
        RadioButton actual = findViewById(R.id.actualPosition);
        RadioButton fixed = findViewById(R.id.fixedPosition);
        actual.setOnCheckedChangeListener(new ActualPositionCheckListener(this));
        fixed.setOnCheckedChangeListener(new FixedPositionCheckListener(this));
        (appSettings.getWeatherDetectionMethod() == WeatherDetectionMethod.FIXED_POSITION ? fixed : actual).setChecked(true);
        showPlace();
    }

    private void showPlace() {
        // Shown as the city followed by its coordinates in parentheses, formatted by
        // CoordinatesFormatter from the stored latitude and longitude.
        coordinatesGroup.setText(appSettings.getCurrentCity() + " ("
                + CoordinatesFormatter.format(appSettings.getWeatherLocLatitude(), appSettings.getWeatherLocLongitude()) + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 128 is taken; a cancelled pick leaves the stored
        // place unchanged.
        if (requestCode == 128 && resultCode == RESULT_OK) {
            appSettings.setCurrentCity(data.getStringExtra("cityName"));
            // Coordinates are read as float extras, and either one becomes 0 when missing.
            appSettings.setWeatherLocLatitude(data.getFloatExtra("latitude", 0));
            appSettings.setWeatherLocLongitude(data.getFloatExtra("longitude", 0));
            showPlace();
        }
    }
}
