/*
 * Confirm callback for a dialog. When the user confirms, it casts the editor activity's
 * application object to MakeYourClockApp and asks it to refresh.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class ApplicationRefreshCallback implements
        DialogUtils.OkCallback {
    final EditorActivity activity;

    ApplicationRefreshCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        ((MakeYourClockApp) activity.getApplication()).refresh();
    }
}
