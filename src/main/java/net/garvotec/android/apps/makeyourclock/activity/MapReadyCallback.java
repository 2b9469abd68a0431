/*
 * Runs once the Google map is ready after an address has been applied. It clears earlier drawings,
 * then lets the weather location activity show the stored location.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyCallback implements OnMapReadyCallback {

	/**
	 * {@link GeocodeTask}
	 */
	final GeocodeTask task;

	/**
	 * C'tor.
	 * 
	 * @param geocodeTask
	 */
	MapReadyCallback(GeocodeTask geocodeTask) {
		this.task = geocodeTask;
	}

	@Override
	public void onMapReady(GoogleMap map) {
		map.clear();
		task.activity.showLocation(map);
	}

}
