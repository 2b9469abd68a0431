/*
 * Forwards a positive-button click to the stored OK callback. Unlike CancelClickListener it has no
 * null check, so the callback must be set.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
    final DialogUtils.OkCallback callback;

    OkClickListener(DialogUtils.OkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onOk();
    }
}
