/*
 * Starts sharing a design when the share button is pressed. It shows a non-cancelable progress
 * dialog with six steps, checks the description length and hands the inputs to ShareUploadTask.
 * The fields hold everything the task needs later: credentials, the design JSON, the store and
 * keys for saving it, and the button and label that become visible after a first share.
 * ShareUploadTask and its helpers reach these fields through their parent reference.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry.DesignMap;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

class ShareClickListener implements View.OnClickListener {
    /**
     * {@link ShareActivity}
     */
    final ShareActivity activity;

    /**
     * Input for some description.
     */
    final EditText descriptionInput;

    /**
     * Input for the title of the item.
     */
    final EditText nameInput;

    /**
     * Design to be shared.
     */
    final JSONObject design;

    /**
     * Username
     */
    final String username;

    /**
     * Password
     */
    final String password;

    /**
     * Storage for later use of <code>designKey</code> and where
     * <code>design</code> is to be stored for future use.
     */
    final DesignMap designStore;

    /**
     * Original design key
     */
    final String designKey;

    /**
     * Key used to obtain and store the identifier of newly uploaded design.
     */
    final String callbackKey;

    /**
     * Share button.
     */
    final Button button;

    /**
     * Label next to button.
     */
    final View view;

    /**
     * textView is stored as view. ShareUploadTask makes both it and button visible after a new
     * design has been created on the server.
     */
    ShareClickListener(ShareActivity activity, EditText descriptionInput,
            EditText nameInput, JSONObject design, String username,
            String password, DesignMap designStore, String designKey,
            String callbackKey, Button button, View textView) {
        this.activity = activity;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.design = design;
        this.username = username;
        this.password = password;
        this.designStore = designStore;
        this.designKey = designKey;
        this.callbackKey = callbackKey;
        this.button = button;
        view = textView;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before validation, so the early return must dismiss it. On success
        // the task takes it over and dismisses it in onPostExecute.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(activity.getResources().getString(
                R.string.share_network_activity_title));
        dialog.setMessage(activity.getResources().getString(
                R.string.share_network_activity_progress_0));
        dialog.setCancelable(false);
        // Max 6 is the highest step reported. Steps 1 to 3 come from ShareUploadTask and steps 4
        // to 6 from ShareProgressReporter.
        dialog.setMax(6);
        dialog.setProgress(0);
        dialog.show();

        final String description = descriptionInput.getText().toString();
        final String title = nameInput.getText().toString();
        // Descriptions over 450 characters are rejected before any network work. Example: a
        // 451-character text shows the too-long message with 451 and 450 as its arguments.
        if (description.length() > 450) {
            dialog.dismiss();
            DialogUtils.showFormattedMessage(activity,
                    R.string.share_activity_error_description_too_long_title,
                    R.string.share_activity_error_description_too_long_body,
                    new Object[] { description.length(), 450 });
            return;
        }
        // The text is read here on the main thread and passed as plain strings, because the task
        // runs in the background.
        new ShareUploadTask(this, description, title, dialog).execute();
    }
}
