/*
 * Steps the welcome wizard back one page and redraws it with the same buttons and label that the
 * next-button listener uses.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class WizardPreviousClickListener implements View.OnClickListener {
    final WelcomeWizardActivity activity;
    final Button backButton;
    final Button nextButton;
    final TextView pageLabel;

    WizardPreviousClickListener(WelcomeWizardActivity welcomeWizardActivity, Button backButton, Button nextButton, TextView pageLabel) {
        this.activity = welcomeWizardActivity;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.pageLabel = pageLabel;
    }

    @Override
    public void onClick(View view) {
        // At page 0 the index stays put, yet showPage still runs, so tapping back on the first
        // page just redraws it.
        if (activity.currentPage > 0) {
            activity.currentPage--;
        }
        activity.showPage(backButton, nextButton, pageLabel, activity.currentPage);
    }
}
