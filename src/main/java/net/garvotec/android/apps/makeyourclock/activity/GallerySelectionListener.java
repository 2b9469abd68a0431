/*
 * Switches the web gallery to the entry picked in a list. The picked position indexes into the
 * items array given at construction.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
    final WebGalleryActivity activity;
    final String[] items;

    GallerySelectionListener(WebGalleryActivity webGalleryActivity, String[] items) {
        this.activity = webGalleryActivity;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String selectedName = items[i];
        // The name is stored on the activity before loading, so loadGallery and updateView both
        // run with selectedName already matching the pick. An empty selection changes nothing.
        activity.selectedName = selectedName;
        activity.loadGallery(selectedName);
        activity.updateView();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
