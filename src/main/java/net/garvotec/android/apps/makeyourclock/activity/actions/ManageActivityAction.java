/*
 * Opens ManageActivity from the given activity on each click, with no extras.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.ManageActivity;

public class ManageActivityAction implements View.OnClickListener {
    private Activity activity;

    public ManageActivityAction(Activity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ManageActivity.class);
        activity.startActivity(intent);
    }
}
