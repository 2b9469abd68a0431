/*
 * OK-button callback for a confirm dialog. On confirmation it calls downloadDesigns on the
 * activity reached through its parent startup listener.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

/**
 * Opens the gallery once the user confirms.
 */
class ConfirmDialogListener implements DialogUtils.OkCallback {
    final ConfigureStartupListener parent;

    ConfirmDialogListener(ConfigureStartupListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        parent.activity.downloadDesigns();
    }
}
