/*
 * Opens the lite version when a view on the welcome screen is tapped. The work is delegated to the
 * application object, which the cast requires to be a MakeYourClockApp.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;

class LiteVersionClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    LiteVersionClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((MakeYourClockApp)activity.getApplication()).openLiteVersion();
    }
}
