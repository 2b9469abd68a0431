/*
 * Imports a design file from a content URI. The background step reads the text and checks that its
 * first non-blank character is '{'. It records either an error string id or the content.
 * onPostExecute closes the progress dialog and then shows an error dialog or opens the detail
 * screen with id 0.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.garvotec.android.apps.makeyourclock.utils.Analytics;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONException;
import org.json.JSONObject;

class ItemDownloadTask extends AsyncTask {
    final ItemDownloadActivity activity;
    final Uri uri;
    final ProgressDialog dialog;

    /**
     * Set only on failure. A non-null value selects the error path in onPostExecute.
     */
    Integer errorResId = null;
    /**
     * Holds the text read from the URI. It is set even after the format check fails, but then it
     * is ignored.
     */
    String jsonContent = null;

    ItemDownloadTask(ItemDownloadActivity activity, Uri uri, ProgressDialog dialog) {
        this.activity = activity;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        try {
            // A missing or unreadable URI ends in FileNotFoundException, and a read failure during
            // the loop ends in IOException. Each maps to its own error message.
            final InputStream inputStream = activity.getContentResolver().openInputStream(uri);

            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            final StringBuilder sb = new StringBuilder();
            int c = r.read();
            boolean lookingForStart = true;
            while (c != -1) {
                char ch = (char) c;
                if (lookingForStart) {
                    // skip leading whitespace; the content must start with '{'
                    if (Character.isSpace(ch)) {
                        c = r.read();
                        continue;
                    }
                    // Whitespace is skipped only before the first character that counts. Once '{'
                    // is seen, every later character is kept, spaces included. E.g. "
                    // {\"name\":\"A\"}" becomes "{\"name\":\"A\"}", while "x{..." stops here with
                    // the invalid-format error.
                    if (c != '{') {
                        errorResId = R.string.item_download_activity_invalid_file_format;
                        break;
                    }
                    lookingForStart = false;
                }
                sb.append(ch);
                c = r.read();
            }
            // An empty or all-blank file sets no error and leaves this empty. JSONObject("") then
            // throws, so the parse-error dialog is shown.
            jsonContent = sb.toString();
        } catch (FileNotFoundException e) {
            Log.w("MakeYourClock", "Error opening " + uri, e);
            errorResId = R.string.item_download_activity_error_opening;
        } catch (IOException e) {
            errorResId = R.string.item_download_activity_error_reading;
            Log.w("MakeYourClock", "I/O Error reading " + uri, e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        dialog.dismiss();

        // The error dialog includes the URI, and its button finishes the activity.
        if (errorResId != null) {
            DialogUtils.showFormattedDialog(activity, new ItemDownloadCloseListener(this), R.string.error_parsing_file_title, errorResId, uri.toString());
        } else {
            try {
                // Parsing here only checks the content and reads name and description. The raw
                // text, not the parsed object, is passed on.
                JSONObject json = new JSONObject(jsonContent);
                String author = activity.getResources().getString(R.string.item_download_activity_meta_data_author_import);
                String description = json.optString("description");
                String name = json.optString("name");
                Intent toy = new Intent(activity, ItemDetailActivity.class);
                toy.putExtra("design.author", author);
                // Id 0 marks the design as a local import. The detail screen then adds no
                // derivedFrom, and the download count is not updated.
                toy.putExtra("design.id", 0L);
                toy.putExtra("design.description", description);
                toy.putExtra("design.name", name);
                toy.putExtra("jsonContent", jsonContent);
                activity.startActivity(toy);
            } catch (JSONException e) {
                Log.w("MakeYourClock", "Error parsing loaded data...", e);
                DialogUtils.showFormattedDialog(activity, new ItemDownloadParseCloseListener(this), R.string.error_parsing_loaded_data_title, R.string.error_parsing_loaded_data_body, e.toString());
            }
        }
        // Runs after either branch, so failed imports are tracked too.
        Analytics.trackImportSharedFile(activity);
    }
}
