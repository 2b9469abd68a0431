/*
 * Exports every design the filter passes to a single JSON file at the root of external storage.
 * onClick builds an array of objects, each holding a design's title and its stored data string,
 * writes it with a FileWriter and reports the path. An IOException while writing shows a save
 * error naming the file. Any other exception, including a JSON failure or an IOException from
 * close, shows a generic marshaling error.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Set;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilter;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Export designs button.
 */
public class ExportDesignsClickListener implements View.OnClickListener {

    private Context context;
    private DesignRegistry.DesignMap store;

    public ExportDesignsClickListener(Context c, DesignRegistry.DesignMap store) {
        this.context = c;
        this.store = store;
    }


    @Override
    public void onClick(View v) {
        // The file is resolved before the try so both catch blocks can put its path in the log and
        // the message.
        File f = getExportFile(this.context);
        try {
            JSONArray ja = new JSONArray();
            // The iteration order of the returned name set decides the order of entries in the
            // file.
            Set<String> lstDesigns = DesignFilter.filterDesigns(store, null);
            for (String name : lstDesigns) {
                JSONObject jo = new JSONObject();
                jo.put("title", name);
                jo.put("data", store.getDesign(name, null));
                ja.put(jo);
            }

            FileWriter fw = null;

            try {
                // FileWriter creates or truncates the file, so each export replaces the previous
                // one.
                fw = new FileWriter(f);
                // Example output: [{"title":"Night","data":"{...}"},{"title":"Day","data":"{...}"}].
                fw.write(ja.toString());
                DialogUtils.showFormattedDialog(context, null, R.string.file_saved_title, R.string.file_saved_text, f.getAbsolutePath());
            } catch (IOException e) {
                Log.e("MakeYourClock", "Error saving to file " + f.getAbsolutePath() + ".", e);
                DialogUtils.showFormattedMessage(context, R.string.error_saving_to_file_title, R.string.error_saving_to_file_text, f.getAbsolutePath(), e.getMessage());
            } finally {
                if (fw != null) {
                    fw.close();
                }
            }
        } catch (Exception e) {
            Log.e("MakeYourClock", "Error marshaling file " + f.getAbsolutePath() + ".", e);
            DialogUtils.showFormattedMessage(context, R.string.error_creating_text_title, R.string.error_creating_text_text);
        }
    }

    /**
     * Builds File where data will be exported.
     *
     * @param context context that will use this file
     * @return file for exporting all designs
     */
    static File getExportFile(Context context) {
        // The same fixed name is used every time, at the external storage root rather than in an
        // app folder.
        return new File(Environment.getExternalStorageDirectory(), "make-your-clock-designs.json");
    }

}
