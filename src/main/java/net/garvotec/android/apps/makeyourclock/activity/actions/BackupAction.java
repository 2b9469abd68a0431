/*
 * Writes the designs returned by DesignFilteringUtils, called with a null filter, into one JSON
 * array file at the root of external storage. Each entry is an object holding the design's name
 * under title and its stored string under data. Success or failure is reported through
 * ConfirmationUtils dialogs.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Set;

import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilteringUtils;
import net.garvotec.android.commons.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackupAction implements View.OnClickListener {
    private Context context;
    private JSONsCache.JSONsSource sharedPreferences;

    public BackupAction(Context context, JSONsCache.JSONsSource sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onClick(View v) {
        // Resolved before the try, so the path is available to every message below.
        final File designsFile = getDesignsFile(context);
        try {
            final JSONArray jsonArray = new JSONArray();
            Set<String> filteredDesigns = DesignFilteringUtils.filterDesigns(sharedPreferences, null);
            for (String designName : filteredDesigns) {
                final JSONObject objectToSave = new JSONObject();
                objectToSave.put("title", designName);
                // The stored value goes in as a string, so each design's JSON is nested as text
                // rather than as an object.
                objectToSave.put("data", sharedPreferences.getString(designName, null));
                jsonArray.put(objectToSave);
            }
            FileWriter fileWriter = null;
            // The inner catch handles write failures with a file-specific message. Anything else,
            // such as a JSON error or a failing close in the finally block, reaches the outer
            // catch.
            try {
                fileWriter = new FileWriter(designsFile);
                fileWriter.write(jsonArray.toString());
                ConfirmationUtils.showAlertDialog(android.R.drawable.ic_dialog_info, R.string.file_saved_title, R.string.file_saved_text, (DialogInterface.OnClickListener) null, context, designsFile.getAbsolutePath());
            } catch (IOException e) {
                Log.e("MakeYourClock", "Error saving to file " + designsFile.getAbsolutePath() + ".", e);
                ConfirmationUtils.showAlertDialog(R.string.error_saving_to_file_title, R.string.error_saving_to_file_text, context, designsFile.getAbsolutePath(), e.getMessage());
            } finally {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            }
        } catch (Exception e) {
            Log.e("MakeYourClock", "Error marshaling file " + designsFile.getAbsolutePath() + ".", e);
            ConfirmationUtils.showAlertDialog(R.string.error_creating_text_title, R.string.error_creating_text_text, context);
        }
    }

    /**
     * The file name is fixed and FileWriter truncates by default, so each backup replaces the
     * previous file.
     */
    static File getDesignsFile(Context context) {
        return new File(Environment.getExternalStorageDirectory(), "make-your-clock-designs.json");
    }
}
