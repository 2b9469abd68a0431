/*
 * Opens the web gallery from the welcome wizard with a plain intent. The wizard is not finished,
 * unlike the welcome screen's gallery button, which also sets FLAG_ACTIVITY_NEW_TASK.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

class WizardGalleryClickListener implements View.OnClickListener {
    final WelcomeWizardActivity activity;

    WizardGalleryClickListener(WelcomeWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebGalleryActivity.class);
        activity.startActivity(intent);
    }
}
