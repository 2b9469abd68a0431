/*
 * Opens the global preferences from the welcome screen with FLAG_ACTIVITY_NEW_TASK set. Unlike
 * PreferencesRequestClickListener on the configure screen, it does not wait for a result.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

class PreferencesLaunchClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    PreferencesLaunchClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GlobalPreferencesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
