/*
 * Forwards the dialog's negative-button click to the owning dialog's onCancelled hook, which
 * subclasses may override.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;

class BaseCancelListener implements DialogInterface.OnClickListener {
    final BaseClockDialog owner;

    BaseCancelListener(BaseClockDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        owner.onCancelled();
    }
}
