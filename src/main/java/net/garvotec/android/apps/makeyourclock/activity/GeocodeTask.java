/*
 * Looks up a typed place name off the main thread with Android's Geocoder and applies the result
 * to PickWeatherLocationActivity. doInBackground fills either addresses or errorMessage.
 * onPostExecute then restores the search controls and does one of three things: it reports that
 * nothing was found, offers a choice list when several matches come back, or applies the single
 * match. applyAddress copies the city name and coordinates into the activity and requests the map,
 * and MapReadyCallback then shows the location. The fields are written on the worker thread and
 * read on the main thread after it finishes.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import java.util.List;
import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

class GeocodeTask extends AsyncTask<Object, Object, Object> {

    final PickWeatherLocationActivity activity;
    final String query;

    /**
     * City name
     */
    String cityName = null;

    /**
     * Addresses in case there is more than one.
     */
    List<Address> addresses = null;

    /**
     * Error message...
     */
    String errorMessage = null;

    /**
     * {@link AsyncTask} for Geocoding.
     * 
     * @param pickWeatherLocationActivity
     * @param query
     */
    GeocodeTask(PickWeatherLocationActivity pickWeatherLocationActivity,
                String query) {
        activity = pickWeatherLocationActivity;
        this.query = query;
    }

    @Override
    protected Object doInBackground(Object... params) {
        final Geocoder geocoder = new Geocoder(activity, Locale
                .getDefault());
        try {
            // Asks for at most 10 matches. onPostExecute treats a null or empty list as not found.
            addresses = geocoder.getFromLocationName(query, 10);
        } catch (Exception e) {
            // Cleared on failure so that onPostExecute takes the not-found branch and shows
            // errorMessage instead of the default text.
            addresses = null;
            errorMessage = e.getClass().getSimpleName() + ": "
                    + e.getMessage();
            Log.e("MakeYourClock",
                    "Error detecting coordinates");
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Object result) {
        // Hides the progress view, re-enables the search inputs and shows the map before branching
        // on the outcome, so the controls come back whatever happened.
        activity.progressView.setVisibility(View.GONE);
        activity.progressView.clearAnimation();
        activity.searchButton.setEnabled(true);
        activity.cityInput.setEnabled(true);
        activity.mapView.setVisibility(View.VISIBLE);

        // check what we have
        if (addresses == null || addresses.isEmpty()) {
            // errorMessage is non-null only when the lookup threw. An empty result therefore uses
            // the generic cannot-find text as the second format argument.
            DialogUtils.showFormattedMessage(activity,
                    R.string.location_not_found_title,
                    R.string.location_not_found_body,
                    new Object[] { query,
                    errorMessage == null ? activity
                            .getString(R.string.location_not_found_city_cant_be_found) : errorMessage });
        } else if (addresses.size() > 1) {
            // Each match becomes one dialog row in list order, so the clicked index maps straight
            // back into addresses.
            final CharSequence[] locations = new CharSequence[addresses.size()];
            final int sz = locations.length;
            for (int i = 0; i < sz; i++) {
                locations[i] = formatAddress(addresses.get(i));
            }

            // we have multiple results
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder
                    .setTitle(R.string.pick_weather_find_location_multiple_results);
            builder.setItems(locations, new AddressChoiceListener(this));

            builder.create().show();
        } else {
            // single result
            applyAddress(addresses.get(0));
        }
    }

    /**
     * Joins feature name, locality, admin area and country code with commas. Example: feature
     * Paris, locality Paris, admin area Ile-de-France and country FR give "Paris, Ile-de-France,
     * FR", because the repeated part is skipped.
     */
    private String formatAddress(Address address) {
        StringBuilder sb = new StringBuilder();
        appendPart(sb, address.getFeatureName());
        appendPart(sb, address.getLocality());
        appendPart(sb, address.getAdminArea());
        appendPart(sb, address.getCountryCode());
        return sb.toString();
    }

    private void appendPart(final StringBuilder sb, final String part) {
        // Skips null parts, blank parts and any part already contained in the text. The check is a
        // substring match, so a part that appears inside an earlier part is dropped too.
        if (part != null && part.trim().length() > 0
                && sb.indexOf(part) < 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(part);
        }
    }

    /**
     * Applies the found address location and displays it on the Map.
     * 
     * @param address
     */
    final void applyAddress(Address address) {
        // Locality wins, and the feature name is used only while cityName is still null. cityName
        // is not reset here, so a second apply keeps the earlier name when it sees an address with
        // no locality.
        if (address.getLocality() != null) {
            cityName = address.getLocality();
        }
        if (cityName == null && address.getFeatureName() != null) {
            cityName = address.getFeatureName();
        }
        activity.cityName = cityName;
        activity.latitude = address.getLatitude();
        activity.longitude = address.getLongitude();
        // The coordinates are stored on the activity first, so they are in place before the
        // asynchronous map callback runs.
        activity.mapView.getMapAsync(new MapReadyCallback(this));
    }
}
