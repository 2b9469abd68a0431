/*
 * Market action of the pro-only dialog: it asks the application to open the store page of the pro
 * version.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

final class ProMarketCallback implements DialogUtils.OkCallback {
    final Activity activity;
    
    ProMarketCallback(Activity activity) {
      this.activity = activity;
    }
    
    @Override
    public void onOk() {
        // Requires the activity's Application to be MakeYourClockApp; otherwise this cast throws.
        MakeYourClockApp app = (MakeYourClockApp) activity.getApplication();
        app.openProVersionMarketPage();
    }
}
