/*
 * Runs when the save dialog confirms a design that was opened from the detail screen. It marks
 * where the design came from and then starts the save.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.actions.SaveDesignClickListener;
import net.garvotec.android.apps.makeyourclock.activity.utils.DesignSaveDialog;

import org.json.JSONException;

class DerivedDesignSaver implements DesignSaveDialog.DesignSaveListener {
    final ItemDetailActivity activity;

    DerivedDesignSaver(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDesignSaved(boolean keepOpen, String authorId) {
        try {
            // Only ids above 0 are recorded. An imported file has id 0 and so gets no derivedFrom.
            if (activity.designId > 0) {
                activity.json.put("derivedFrom", activity.designId);
            }
        } catch (JSONException e) {
            Log.w("MakeYourClock", "Error setting derivedFrom Id.", e);
        }
        // onClick(null) runs the save at once. The suppliers read the activity's JSON and name
        // when they are called, and keepOpen travels on to the completion callback.
        new SaveDesignClickListener(activity, EditorActivity.getDesignMap(activity), new JsonSupplier(this), new DesignNameSupplier(this), new DownloadCompleteCallback(this, keepOpen)).onClick(null);
    }
}
