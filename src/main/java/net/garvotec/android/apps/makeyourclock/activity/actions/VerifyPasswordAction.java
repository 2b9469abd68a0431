/*
 * On click, checks the credentials from a UserNamePasswordProvider by sending an empty JSON object
 * to the ping endpoint through HttpClient.putJson inside an AsyncTask, while a progress dialog is
 * shown. The email and password are stored in ConfigHelper only when that call returns without
 * throwing. onPostExecute then closes the dialog and shows one of three outcomes: a network error
 * alert, an invalid-credentials prompt leading to password recovery or sign-up, or a saved
 * confirmation.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.interfaces.UserNamePasswordProvider;
import net.garvotec.android.apps.makeyourclock.utils.ConfigHelper;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.MYCInvalidCredentialsException;
import net.garvotec.android.commons.R;

import org.json.JSONObject;

/**
 * Verifies the entered user name and password against the server and stores them when they are valid.
 */
public class VerifyPasswordAction implements View.OnClickListener {

    private Activity parentActivity;

    private UserNamePasswordProvider userNamePasswordProvider;

    private ConfigHelper configHelper;

    public VerifyPasswordAction(Activity parentActivity, ConfigHelper configHelper, UserNamePasswordProvider userNamePasswordProvider) {
        this.parentActivity = parentActivity;
        this.userNamePasswordProvider = userNamePasswordProvider;
        this.configHelper = configHelper;
    }

    public void onClick(View view) {
        // ProgressDialog.show already displays the dialog, and passing true makes it an
        // indeterminate spinner with an empty title.
        final ProgressDialog dialog = ProgressDialog.show(parentActivity, "", parentActivity.getResources().getString(R.string.manage_activity_validation_verifying_username_password), true);
        dialog.show();
        new AsyncTask<Void, Void, Void>() {

            // Set only when putJson throws MYCInvalidCredentialsException; onPostExecute reads it
            // on the UI thread after doInBackground ends.
            public boolean error = false;

            // Set for any other exception in the try block, so a failure in the provider getters
            // or the ConfigHelper setters also reports a network error.
            public boolean otherError;

            @Override
            protected Void doInBackground(Void... os) {
                try {
                    String email = userNamePasswordProvider.getUserName();
                    String password = userNamePasswordProvider.getPassword();
                    // The response is ignored, and returning without an exception is what counts
                    // as valid, so the setters below run only in that case.
                    HttpClient.putJson("https://api.clockmaker.example/rest/ping", new JSONObject(), email ,password);
                    // If setEmail succeeds but setPassword throws, the new email stays stored
                    // while the user sees the network error alert.
                    configHelper.setEmail(email);
                    configHelper.setPassword(password);
                } catch (MYCInvalidCredentialsException e) {
                    this.error = true;
                } catch (Exception e) {
                    otherError = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                dialog.cancel();
                if (otherError) {
                    ConfirmationUtils.showAlertDialog(R.string.error_working_with_network_title, R.string.error_working_with_network_body, parentActivity);
                } else if (error) {
                    // Lets the user choose password recovery or sign-up through those action
                    // objects, or cancel, which does nothing.
                    ConfirmationUtils.confirm(
                            parentActivity,
                            android.R.drawable.ic_dialog_alert,
                            R.string.manage_activity_validation_error_invalid_username_password_title,
                            R.string.manage_activity_validation_error_invalid_username_password_body,
                            new PasswordRecoveryAction(parentActivity),
                            R.string.manage_activity_validation_button_go_to_password_recovery,
                            new SignUpAction(parentActivity),
                            R.string.manage_activity_validation_button_sign_up,
                            new ConfirmationUtils.OnCancelListener() {
                                public void doCancel() {
                                    // nothing to do here
                                }
                            },
                            R.string.alert_dialog_cancel
                    );
                } else {
                    // The (Object[]) cast passes null as the whole varargs array rather than as a
                    // one-element array holding null.
                    ConfirmationUtils.showAlertDialog(
                            android.R.drawable.ic_dialog_info,
                            R.string.manage_activity_validation_username_password_saved_title,
                            R.string.manage_activity_validation_username_password_saved_body,
                            null,
                            parentActivity,
                            (Object[]) null
                    );
                }
            }
        }.execute();
    }
}
