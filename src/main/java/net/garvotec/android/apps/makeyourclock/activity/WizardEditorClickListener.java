/*
 * Opens the editor from the welcome wizard with a plain start. It does not add the new-task flag
 * that the welcome screen's editor button sets.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

class WizardEditorClickListener implements View.OnClickListener {
    final WelcomeWizardActivity activity;

    WizardEditorClickListener(WelcomeWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditorActivity.class);
        activity.startActivity(intent);
    }
}
