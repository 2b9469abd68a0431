/*
 * Backs the cancel button of the save-design dialog. It does nothing, because the dialog dismisses
 * itself and no design is stored.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SaveDesignClickListener owner;

    CancelDialogListener(SaveDesignClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        /* User clicked cancel, nothing to do */

    }
}
