/*
 * Cancel-button handler for Hour12OptionsDialog; its onClick runs no code, so code and extra text
 * stay unchanged.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;

class Hour12CancelListener implements DialogInterface.OnClickListener {
    final Hour12OptionsDialog owner; 
    
    Hour12CancelListener(Hour12OptionsDialog owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
