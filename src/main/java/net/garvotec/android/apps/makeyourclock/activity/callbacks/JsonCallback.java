/*
 * Callback that receives a design map, a string key and a design JSON object once they are ready.
 */
package net.garvotec.android.apps.makeyourclock.activity.callbacks;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry.DesignMap;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonReady(DesignMap map, String key, JSONObject json);
}
