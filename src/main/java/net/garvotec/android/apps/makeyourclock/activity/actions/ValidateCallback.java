/*
 * Receives the user lookup that ValidateCredentialsTask starts after a successful ping. It reads
 * the numeric id field from the returned JSON and stores it as the user id in the click listener's
 * settings.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import net.garvotec.android.apps.makeyourclock.activity.gallery.LoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateCallback implements LoadCallback {

    final ValidateCredentialsTask owner;

    ValidateCallback(ValidateCredentialsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String content) throws JSONException {
        // A missing or non-numeric id throws JSONException back to the loader.
        JSONObject jo = new JSONObject(content);
        owner.owner.settings.setUserId(jo.getLong("id"));
    }

    @Override
    public void onFailure() {
    }
}
