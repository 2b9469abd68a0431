/*
 * Opens the registration web page in whatever app handles a view intent. The same action serves as
 * a button click and as a dialog OK callback, so onClick simply delegates to onOk.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

/**
 * Click listener that launches activity for registration.
 */
public class RegisterClickListener implements View.OnClickListener, DialogUtils.OkCallback {

    private Activity activity;

    public RegisterClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        String url = "https://api.widgetstudio.example/register.jsp";
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onClick(View v) {
        onOk();
    }
}
