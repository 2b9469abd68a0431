/*
 * Forwards a neutral-button click to the stored OK callback without dismissing the dialog itself.
 * The callback must be non-null.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.DialogInterface;

final class NeutralClickListener implements DialogInterface.OnClickListener {
    final DialogUtils.OkCallback callback;

    NeutralClickListener(DialogUtils.OkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onOk();
    }
}
