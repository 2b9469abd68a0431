/*
 * Opens the fixed registration address through an ACTION_VIEW intent, either on a view click or
 * when handed to ConfirmationUtils as a continue listener, as VerifyPasswordAction does.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;

/**
 * Opens the registration page in a browser.
 */
public class SignUpAction implements ConfirmationUtils.OnContinueListener, View.OnClickListener {

    private Activity mActivity;

    public SignUpAction(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the view
     * intent, and nothing here catches it.
     */
    public void doWork() {
        Uri address = Uri.parse("https://api.clockmaker.example/register.jsp");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, address);
        mActivity.startActivity(browserIntent);
    }

    public void onClick(View view) {
        doWork();
    }
}
