package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

/**
 * Reloads the activity once the user confirms.
 */
class ConfirmDialogListener implements DialogUtils.OkCallback {
    final ConfigureStartupListener parent;

    ConfirmDialogListener(ConfigureStartupListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        parent.activity.reload();
    }
}
