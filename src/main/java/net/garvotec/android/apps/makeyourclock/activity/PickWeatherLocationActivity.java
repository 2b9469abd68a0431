/*
 * Holds one place, a name plus coordinates taken from the starting intent, and marks it on a
 * MapView. The activity forwards its lifecycle calls to that MapView. A search goes through
 * findCity, which locks the input and hides the map while GeocodeTask runs. The OK button has its
 * own confirm listener.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import net.garvotec.android.makeyourclock.pro.R;

/**
 * Finds a place by name with the Geocoder, shows it on the map and returns it.
 */
public class PickWeatherLocationActivity extends Activity {
    String cityName;
    double latitude;
    double longitude;
    View progressView;
    View searchButton;
    EditText cityInput;
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_weather_location);
        cityName = getIntent().getStringExtra("cityName");
        // Missing extras leave the coordinates at 0, 0, and the marker is placed there.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        progressView = findViewById(R.id.progress);
        searchButton = findViewById(R.id.searchButton);
        cityInput = findViewById(R.id.cityInput);
        mapView = findViewById(R.id.mapView);
        // The MapView needs onCreate with the saved state before getMapAsync, along with the
        // onResume, onPause and onDestroy calls forwarded below.
        mapView.onCreate(savedInstanceState);
        cityInput.setText(cityName);
        searchButton.setOnClickListener(new WeatherSearchClickListener(this));
        findViewById(R.id.okButton).setOnClickListener(new WeatherLocationConfirmListener(this));
        // The marker uses the field values current when the map becomes ready; later changes to
        // the fields don't move it.
        mapView.getMapAsync(this::showLocation);
    }

    void findCity(String query) {
        // The progress view is shown, input and button are disabled and the map is hidden; nothing
        // in this method restores them, so they stay that way until other code does.
        progressView.setVisibility(View.VISIBLE);
        searchButton.setEnabled(false);
        cityInput.setEnabled(false);
        mapView.setVisibility(View.INVISIBLE);
        new GeocodeTask(this, query).execute();
    }

    void showLocation(GoogleMap map) {
        map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(cityName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
