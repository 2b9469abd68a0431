package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

/**
 * Dialog callback that opens the password recovery page in whatever app handles a view intent
 * for the URI.
 */
public class PasswordRecoveryAction implements DialogUtils.OkCallback {
    private Activity parentActivity;

    public PasswordRecoveryAction(Activity parentActivity ) {
        this.parentActivity = parentActivity;
    }

    @Override
    public void onOk() {
        Uri uri = Uri.parse("http://api.timepiece-studio.example/forget.jsp");
        parentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
