/*
 * Receives the saved design after a confirmed ownership check. It stamps the JSON with the gallery
 * design id and the host's description and shared-as name, then stores it in the design map under
 * the given key.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonCallback;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry.DesignMap;

import org.json.JSONException;
import org.json.JSONObject;

class OwnershipResultCallback implements JsonCallback {

    final ItemDetailFragment.OwnershipCheckTask task;

    OwnershipResultCallback(ItemDetailFragment.OwnershipCheckTask task) {
        this.task = task;
    }

    @Override
    public void onJsonReady(DesignMap designMap, String sharedAs, JSONObject designJson) {
        try {
            designJson.put("internetId", task.designId);
            designJson.put("description", task.host.getDescription());
            designJson.put("sharedAs", task.host.getSharedAs());
            // The store runs only after all three puts succeed; a JSONException skips it and is
            // only logged, leaving the map unchanged.
            designMap.putDesign(sharedAs, designJson);
        } catch (JSONException e) {
            Log.w("MakeYourClock", "Error updating JSON", e);
        }

    }
}
