/*
 * Parses the user lookup response as a JSON object and hands its numeric id field to the owning
 * task. Start and failure are ignored, which leaves userId null.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import org.json.JSONException;
import org.json.JSONObject;

import net.garvotec.android.apps.makeyourclock.activity.gallery.LoadCallback;

class UserIdResponseHandler implements LoadCallback {
    final UserIdFetchTask task;

    UserIdResponseHandler(UserIdFetchTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        // getLong throws JSONException when id is missing, so userId stays unwritten in that case.
        task.userId = jsonObject.getLong("id");
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
    }
}
