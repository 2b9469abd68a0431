/*
 * Finishes the activity of the owning ConfigureStartupListener when the dialog reports a cancel.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class FinishCallback implements DialogUtils.CancelCallback {

    final ConfigureStartupListener owner;

    FinishCallback(ConfigureStartupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }
}
