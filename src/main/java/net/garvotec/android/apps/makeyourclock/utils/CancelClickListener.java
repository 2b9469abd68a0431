/*
 * Dismisses the dialog on click and then calls the given cancel callback, skipping the call when
 * the callback is null.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final DialogUtils.CancelCallback cancelCallback;

    CancelClickListener(DialogUtils.CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }
}
