package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Maps' GoogleMap: keeps the markers and shows their titles and positions on its MapView.
 */
public class GoogleMap {
    private final MapView view;

    GoogleMap(MapView view) {
        this.view = view;
    }

    /** Removes the markers. */
    public void clear() {
        view.setText("");
    }

    /**
     * Returns nothing; the SDK returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        view.append(options.title + " " + options.position.latitude + ", " + options.position.longitude + "\n");
    }
}
