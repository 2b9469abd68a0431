/*
 * Starts the activity described by WelcomeActivity.createIntent when tapped. The intent is built
 * fresh on each click.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

class WelcomeIntentClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeIntentClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(WelcomeActivity.createIntent());
    }
}
