/*
 * Opens the web gallery from the welcome screen with FLAG_ACTIVITY_NEW_TASK on the intent. The
 * welcome screen's editor and preferences buttons use the same pattern.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

class GalleryLaunchClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    GalleryLaunchClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebGalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
