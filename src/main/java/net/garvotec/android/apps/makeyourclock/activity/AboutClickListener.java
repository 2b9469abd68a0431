/*
 * Opens the about screen as a new activity on top of the welcome activity each time the view this
 * listener is bound to is tapped.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    AboutClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
