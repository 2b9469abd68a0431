/*
 * Handles the reply to the +1 status request. It enables the toggle, checks it when the body is
 * exactly "1", and only then installs the change listener. It also holds the URL and button that
 * later updates reuse.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.util.Log;
import android.widget.ToggleButton;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

class PlusOneLoadCallback extends AjaxCallback<String> {
    final ItemDetailFragment fragment;
    final ToggleButton plusOneButton;
    final long designId;
    final String url;

    PlusOneLoadCallback(ItemDetailFragment fragment, ToggleButton plusOneButton, long designId, String url) {
        this.fragment = fragment;
        this.plusOneButton = plusOneButton;
        this.designId = designId;
        this.url = url;
    }

    @Override
    public void callback(String url, String json, AjaxStatus loadStatus) {
        plusOneButton.setEnabled(true);
        if (json != null) {
            // Any other body, such as "0", leaves the toggle unchecked.
            plusOneButton.setChecked(json.equals("1"));
        } else {
            Log.w("MakeYourClock", "Error loading JSON for id " + designId + " from " + url);
        }
        // Attaching the listener after setChecked keeps the initial state from sending an update;
        // the listener is attached even when loading failed.
        plusOneButton.setOnCheckedChangeListener(new PlusOneCheckListener(this));
    }
}
