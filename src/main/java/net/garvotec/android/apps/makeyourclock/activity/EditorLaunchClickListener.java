/*
 * Starts the editor from the welcome screen with FLAG_ACTIVITY_NEW_TASK set on the intent. The
 * wizard's editor button starts the editor without that flag.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

class EditorLaunchClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    EditorLaunchClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
