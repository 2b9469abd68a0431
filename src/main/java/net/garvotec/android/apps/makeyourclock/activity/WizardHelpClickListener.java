/*
 * Starts the activity from WelcomeActivity.createIntent when tapped. This is the same action as
 * WelcomeIntentClickListener.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

class WizardHelpClickListener implements View.OnClickListener {
    final WelcomeWizardActivity activity;

    WizardHelpClickListener(WelcomeWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(WelcomeActivity.createIntent());
    }
}
