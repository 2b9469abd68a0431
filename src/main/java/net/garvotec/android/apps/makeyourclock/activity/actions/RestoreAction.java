/*
 * Restores saved designs from the backup file that BackupAction locates. After the user confirms,
 * the whole file is read into one string and parsed as a JSON array of entries. Each entry has a
 * title and a data string holding the design JSON. Only after all entries parse is the design
 * store cleared and refilled. Success, parse failures and read failures each end in an alert
 * dialog, and the reader, once opened, is closed on every path.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;
import net.garvotec.android.commons.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestoreAction implements View.OnClickListener {
    private Context context;
    /**
     * The design store that is cleared and refilled from the backup.
     */
    private JSONsCache.JSONsSource sharefPreferences;

    public RestoreAction(Context context, JSONsCache.JSONsSource sharefPreferences) {
        this.context = context;
        this.sharefPreferences = sharefPreferences;
    }

    @Override
    public void onClick(View v) {
        ConfirmationUtils.confirm(context, R.string.confirm_restore_title, R.string.confirm_restore_text, new ConfirmationUtils.OnContinueListener() {
            @Override
            public void doWork() {
                final File file = BackupAction.getDesignsFile(context);
                FileReader fileReader = null;
                try {
                    fileReader = new FileReader(file);
                    final BufferedReader bufferedReader = new BufferedReader(fileReader);
                    final StringBuilder stringBuffer = new StringBuilder();
                    String line;
                    // Lines are joined without separators; JSON does not need the line breaks,
                    // because raw newlines may only appear between tokens.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    try {
                        final JSONArray jsonArray = new JSONArray(stringBuffer.toString());

                        final String[] titles = new String[jsonArray.length()];
                        final JSONObject[] designs = new JSONObject[jsonArray.length()];
                        // All entries are parsed before the store is touched, so a malformed
                        // entry, or a data string that is not valid JSON, throws here and leaves
                        // the existing designs unchanged.
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            final JSONObject jsonObject = jsonArray.getJSONObject(idx);
                            titles[idx] = jsonObject.getString("title");
                            designs[idx] = new JSONObject(jsonObject.getString("data"));
                        }

                        // Restoring replaces rather than merges: designs absent from the backup
                        // are gone after this, and an empty array leaves the store empty.
                        sharefPreferences.clear();
                        for (int idx = 0; idx < titles.length; idx++) {
                            sharefPreferences.putJSONObject(titles[idx], designs[idx]);
                        }

                        ConfirmationUtils.showAlertDialog(android.R.drawable.ic_dialog_info,
                                R.string.file_restored_title, R.string.file_restored_text, (DialogInterface.OnClickListener) null, context);
                    } catch (JSONException e) {
                        Log.e("MakeYourClock", "Error occurred while parsing" + file.getAbsolutePath());
                        ConfirmationUtils.showAlertDialog(R.string.error_parsing_file_title, R.string.error_parsing_file_text, context, file.getAbsolutePath(), e.getMessage());
                    }
                } catch (IOException e) {
                    // Also reached when the backup file is missing, as FileNotFoundException is an
                    // IOException; fileReader then stays null, so nothing is closed below.
                    Log.e("MakeYourClock", "Error occurred while reading " + file.getAbsolutePath());
                    ConfirmationUtils.showAlertDialog(R.string.error_reading_from_file_title, R.string.error_reading_from_file_text, context, file.getAbsolutePath(), e.getMessage());
                } finally {
                    if (fileReader != null) {
                        try {
                            fileReader.close();
                        } catch (IOException e) {
                            Log.e("MakeYourClock", "Error closing file reader for " + file.getAbsolutePath());
                        }
                    }
                }
            }
        });

    }
}
