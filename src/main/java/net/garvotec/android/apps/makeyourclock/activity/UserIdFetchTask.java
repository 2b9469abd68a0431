/*
 * Looks up the user's id on a background thread using the stored email, then saves it to
 * preferences on the main thread. The response handler writes userId during doInBackground.
 * onPostExecute stores it only if it was set, so a response that never sets it leaves the saved id
 * untouched.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

final class UserIdFetchTask extends AsyncTask {
    final Context context;
    final AppPreferences appSettings;
    Long userId = null;

    UserIdFetchTask(Context context, AppPreferences appSettings) {
        this.context = context;
        this.appSettings = appSettings;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The email is URI-encoded so characters such as @ or + form a valid path segment.
        ContentLoader.loadContent(context, "http://api.widgetdesigner.example/rest/user/" + Uri.encode(appSettings.getEmail()), new UserIdResponseHandler(this));
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (userId != null) {
            appSettings.setUserId(userId);
        }
    }
}
