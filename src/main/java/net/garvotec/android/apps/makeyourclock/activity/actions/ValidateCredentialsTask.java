/*
 * Checks credentials off the UI thread and reports the result on it. doInBackground pings the
 * server with the entered email and password and stores them in settings once the ping returns. It
 * then starts a user lookup whose ValidateCallback saves the user id, and the two flags record
 * which failure occurred. onPostExecute dismisses the progress dialog and shows, in this order of
 * priority, a network error, an invalid-credentials dialog with recovery, sign-up and cancel
 * choices, or a saved confirmation.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.MYCInvalidCredentialsException;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

class ValidateCredentialsTask extends AsyncTask<Void, Void, Void> {

    final ValidateClickListener owner;
    final ProgressDialog dialog;

    /**
     * Written in doInBackground and read in onPostExecute. At most one is set, since each catch
     * sets its own flag and the first exception ends the try.
     */
    public boolean networkFailed;
    public boolean invalidCredentials = false;

    ValidateCredentialsTask(ValidateClickListener owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Here the first text holds the email and the second holds the password.
            String email = owner.account.getFirstText();
            String password = owner.account.getSecondText();
            // If the ping throws, the settings below are not written. MYCInvalidCredentialsException marks
            // bad credentials; any other exception counts as a network failure.
            HttpClient.putJson("https://api.widgetstudio.example/rest/ping", new JSONObject(), email, password);
            // store the email and password only if validation succeeds
            owner.settings.setEmail(email);
            owner.settings.setPassword(password);
            // If loadContent throws, the generic catch below sets networkFailed even though the
            // email and password are already saved.
            ContentLoader.loadContent(owner.activity, "https://api.widgetstudio.example/rest/user/" + Uri.encode(owner.settings.getEmail()), new ValidateCallback(this));
        } catch (MYCInvalidCredentialsException e) {
            invalidCredentials = true;
        } catch (Exception e) {
            networkFailed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {
            // Any exception from dismiss is logged and ignored so that the result message below
            // still appears.
            dialog.dismiss();
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error dismissing dialog...");
        }
        if (networkFailed) {
            DialogUtils.showFormattedMessage(owner.activity, R.string.error_working_with_network_title, R.string.error_working_with_network_body);
        } else if (invalidCredentials) {
            DialogUtils.showCustomDialog(owner.activity, R.string.manage_activity_validation_error_invalid_username_password_title, R.string.manage_activity_validation_error_invalid_username_password_body,
                    new PasswordRecoveryAction(owner.activity), R.string.manage_activity_validation_button_go_to_password_recovery, new RegisterClickListener(owner.activity),
                    R.string.manage_activity_validation_button_sign_up, new SignUpListener(ValidateCredentialsTask.this), R.string.alert_dialog_cancel);
        } else {
            // The null array means the saved message takes no format arguments.
            DialogUtils.showFormattedDialog(owner.activity, null, R.string.manage_activity_validation_username_password_saved_title,
                    R.string.manage_activity_validation_username_password_saved_body, (Object[]) null);
        }

    }

}
