/*
 * No-op cancel handler for the length dialog; the dialog dismisses itself.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
