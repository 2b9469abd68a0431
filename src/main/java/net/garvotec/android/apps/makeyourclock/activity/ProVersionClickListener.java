/*
 * Opens the pro version from the welcome screen after recording an analytics event.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.Analytics;

class ProVersionClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    ProVersionClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tracking is called before the open, so it runs regardless of what openProVersion then
        // does.
        Analytics.trackMyOtherAppsClicked(activity);
        ((MakeYourClockApp)activity.getApplication()).openProVersion();
    }
}
