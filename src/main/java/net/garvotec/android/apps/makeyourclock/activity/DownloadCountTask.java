/*
 * Background task that runs after a derived design is saved. It tells the server about one more
 * download, then closes the wait dialog. It may also return the saved name to the caller and show
 * the remaining count.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

class DownloadCountTask extends AsyncTask<Object, Object, Object> {
    final DownloadCompleteCallback parent;
    final ProgressDialog dialog;
    final String designName;

    DownloadCountTask(DownloadCompleteCallback parent, ProgressDialog dialog, String designName) {
        this.parent = parent;
        this.dialog = dialog;
        this.designName = designName;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // Imported files (id 0) are not on the server; only gallery designs get their count updated.
        if (parent.parent.activity.designId <= 0) {
            return null;
        }
        // The design id is put into the path; e.g. id 42 gives .../designs/42/downloads.
        final String url = "http://api.designhub.example/rest/designs/" + parent.parent.activity.designId + "/downloads";
        try {
            // A PUT with an empty JSON object as its body. Any failure is logged and swallowed, so
            // onPostExecute still runs and closes the dialog.
            HttpClient.putJson(url, new JSONObject(), null, null);
        } catch (Exception e) {
            Log.e("MakeYourClock", "Error occurred while updating number of downloads", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        try {
            // dismiss can throw IllegalArgumentException, e.g. when the dialog's window is already
            // gone; catching it keeps the steps below running.
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.w("MakeYourClock", "Error dismissing dialog", e);
        }
        // When the activity was opened for a result, the saved design's name is handed back under
        // "just.loaded" and the activity closes.
        if (parent.parent.activity.finishWithResult) {
            Intent loadItem = new Intent();
            loadItem.putExtra("just.loaded", designName);
            parent.parent.activity.setResult(Activity.RESULT_OK, loadItem);
            parent.parent.activity.finish();
        }
        // keepOpen comes from the save dialog. When it is set, a long toast shows the count from
        // AppPreferences.getNumberOfDownloads, formatted into the message.
        if (parent.keepOpen) {
            Toast.makeText(parent.parent.activity, parent.parent.activity.getResources().getString(
                    R.string.item_detail_activity_downloaded_remaining_credits, new AppPreferences(parent.parent.activity).getNumberOfDownloads()), Toast.LENGTH_LONG).show();
        }
    }
}
