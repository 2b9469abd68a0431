/*
 * Cancel-button handler for Hour1224OptionsDialog; its onClick runs no code, so the element keeps
 * its code unchanged.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;

class Hour1224CancelListener implements DialogInterface.OnClickListener {
    final Hour1224OptionsDialog owner; 
    
    Hour1224CancelListener(Hour1224OptionsDialog owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
