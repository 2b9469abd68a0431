/*
 * Replaces the design map with designs read from the export file once the user confirms. The file
 * is read into one string and parsed as a JSON array. Each entry holds a title and a data string
 * that itself contains the design JSON, and every entry is parsed before the map changes. Parse
 * failures and read failures each show their own error dialog, and the reader is closed in the
 * outer finally block in every case.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that restores designs from file
 *
 */
class FileRestoreTask implements DialogUtils.OkCallback {

    final RestoreDesignsClickListener owner;

    FileRestoreTask(RestoreDesignsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        // read the file
        File file = ExportDesignsClickListener.getExportFile(owner.activity);
        FileReader reader = null;
        try {
            try {
                // A missing or unreadable file makes this constructor throw, so reader stays null
                // and the finally block skips closing it.
                reader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder builder = new StringBuilder();

                String line;
                // readLine drops line terminators, so the lines are joined with nothing between
                // them; for JSON this only removes whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }

                try {
                    // process the file into designs
                    JSONArray array = new JSONArray(builder.toString());
                    // The map is cleared only after every entry parses, so a bad entry leaves
                    // the map untouched.
                    String[] titles = new String[array.length()];
                    JSONObject[] designs = new JSONObject[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        titles[i] = entry.getString("title");
                        // The data field is a string holding JSON, so it is parsed a second time
                        // into its own object.
                        designs[i] = new JSONObject(entry.getString("data"));
                    }
                    owner.designMap.clear();
                    for (int i = 0; i < titles.length; i++) {
                        owner.designMap.putDesign(titles[i], designs[i]);
                    }

                    DialogUtils.showFormattedDialog(owner.activity, null,
                            R.string.file_restored_title, R.string.file_restored_text);
                } catch (JSONException e) {
                    // error occurred
                    Log.e("MakeYourClock", "Error occurred while parsing" + file.getAbsolutePath());
                    // The file path and the parser message are both passed as format arguments to
                    // the error text.
                    DialogUtils.showFormattedMessage(owner.activity,
                            R.string.error_parsing_file_title,
                            R.string.error_parsing_file_text,
                            file.getAbsolutePath(), e.getMessage());
                }

            } catch (IOException e) {
                Log.e("MakeYourClock", "Error occurred while reading " + file.getAbsolutePath());
                DialogUtils.showFormattedMessage(owner.activity,
                        R.string.error_reading_from_file_title,
                        R.string.error_reading_from_file_text, file.getAbsolutePath(), e.getMessage
                                ());
            }
        } finally {
            // Only the FileReader is closed. A failure while closing is logged and not shown to
            // the user.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("MakeYourClock", "Error closing file reader for " + file
                            .getAbsolutePath());
                }
            }
        }
    }
}
