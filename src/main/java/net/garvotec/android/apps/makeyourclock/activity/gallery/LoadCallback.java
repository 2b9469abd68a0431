/*
 * Hooks for one content load: start, success with the body, or failure.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import org.json.JSONException;

public interface LoadCallback {
    void onStart();
    void onSuccess(String response) throws JSONException;
    void onFailure();
}
