/*
 * Starts a credential check on click by showing an indeterminate progress dialog and then running
 * ValidateCredentialsTask. That task reads the email and password from the text source and saves
 * them in settings on success.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.TextFieldSource;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Click listener that validates account credentials.
 */
public class ValidateClickListener implements View.OnClickListener {

    Activity activity;

    TextFieldSource account;

    AppPreferences settings;

    public ValidateClickListener(Activity activity, AppPreferences settings, TextFieldSource account) {
        this.activity = activity;
        this.account = account;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.manage_activity_validation_verifying_username_password), true);
        dialog.show();
        // The task gets the dialog so it can dismiss it in onPostExecute, on the UI thread.
        ValidateCredentialsTask task = new ValidateCredentialsTask(ValidateClickListener.this, dialog);
        task.execute();
    }

}
