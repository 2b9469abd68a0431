/*
 * Handles OK in the save dialog. It copies the source JSON and rejects blank names with an error
 * dialog. If the name already exists it asks for confirmation; otherwise it resets the design's
 * internet id and saves at once.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONException;
import org.json.JSONObject;

class SaveNameConfirmListener implements DialogInterface.OnClickListener {
    final SaveDesignClickListener owner;
    final EditText nameField;

    SaveNameConfirmListener(SaveDesignClickListener owner, EditText nameField) {
        this.owner = owner;
        this.nameField = nameField;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        String name = nameField.getText().toString();
        JSONObject elementsJson;
        try {
            // Round-trips through a string to get a separate object, so the internetId change
            // below does not touch the object the source returned.
            elementsJson = new JSONObject(owner.jsonProvider.getJson().toString());
        } catch (JSONException e) {
            Log.w("MakeYourClock", "Unexpected error. Should never occur.", e);
            return;
        }
        // Whitespace-only names count as empty: "  " trims to length 0 and leads to the error
        // dialog. Accepted names are stored untrimmed.
        if (name != null && name.trim().length() > 0) {
            final DialogUtils.OkCallback callback = owner.new SaveDesignTask(name,
                    elementsJson);
            if (owner.designMap.contains(name)) {
                DialogUtils.showOkDialog(owner.context,
                        R.string.editor_please_confirm,
                        R.string.editor_really_overwrite_design, callback);
            } else {
                try {
                    // Only a brand-new name gets internetId "0"; an overwrite keeps whatever id
                    // the JSON already had.
                    elementsJson.put("internetId", "0");
                } catch (JSONException e) {
                    Log.w("MakeYourClock", "Error removing internet ID");
                }
                callback.onOk();
            }

            return;
        }

        // display an error dialog

        DialogUtils.showFormattedMessage(owner.context,
                R.string.editor_dialog_title_error,
                R.string.editor_template_name_must_not_be_empty);
    }

}
