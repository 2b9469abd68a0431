/*
 * Starts the detail activity for a clicked design; when the launching activity is itself a detail
 * screen, it finishes that activity so the new one takes its place.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.ItemDetailActivity;

class ItemDetailLauncher implements Runnable {

    final DesignItemClickListener owner;
    final Activity activity;
    final Intent intent;

    ItemDetailLauncher(DesignItemClickListener owner, Activity activity, Intent intent) {
        this.owner = owner;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivityForResult(intent, 1);
        // A detail screen opened from another detail screen closes the older one, so Back skips
        // past it.
        if (activity instanceof ItemDetailActivity) {
            Log.d("MakeYourClock", "Parent activity is item detail activity. Finishing current one");
            activity.finish();
        } else {
            Log.d("MakeYourClock", "Parent activity is NOT item detail activity. Launching ItemDetailActivity...");
        }
    }
}
