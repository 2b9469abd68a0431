/*
 * Moves the welcome wizard forward one page, or ends it after the last page. currentPage is shared
 * with WizardPreviousClickListener through the activity. It ranges from 0 to pages.length, where
 * pages.length means past the end.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class WizardNextClickListener implements View.OnClickListener {
    final WelcomeWizardActivity activity;
    final CheckBox agreeBox;
    final Button backButton;
    final Button nextButton;
    final TextView pageLabel;

    WizardNextClickListener(WelcomeWizardActivity welcomeWizardActivity, CheckBox checkBox, Button backButton, Button nextButton, TextView pageLabel) {
        this.activity = welcomeWizardActivity;
        this.agreeBox = checkBox;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.pageLabel = pageLabel;
    }

    @Override
    public void onClick(View view) {
        // The bound check keeps repeated taps from pushing currentPage beyond pages.length.
        if (activity.currentPage < activity.pages.length) {
            activity.currentPage++;
        }
        // Example with three pages: a tap on page 2 makes currentPage 3, which equals the length,
        // so the wizard finishes instead of showing a page.
        if (activity.currentPage == activity.pages.length) {
            // Only a checked box clears the first-time flag. Finishing without it leaves the flag
            // as it was.
            if (agreeBox.isChecked()) {
                AppPreferences appSettings = new AppPreferences(activity);
                appSettings.setFirstTime(false);
            }
            activity.finish();
        } else {
            activity.showPage(backButton, nextButton, pageLabel, activity.currentPage);
        }
    }
}
