package net.garvotec.android.apps.makeyourclock.activity.interfaces;

import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;

import org.json.JSONObject;

public interface OnDesignSavedCallback {
    /**
     * Called once design was saved in the designs.
     */
    void designSaved(JSONsCache.JSONsSource designsSource, String designName, JSONObject design);
}
