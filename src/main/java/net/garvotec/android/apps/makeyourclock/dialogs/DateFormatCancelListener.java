/*
 * Cancel-button handler for DateFormatDialog; its onClick runs no code, so the element and editor
 * stay as they were.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;

class DateFormatCancelListener implements DialogInterface.OnClickListener {
    final DateFormatDialog owner; 
    
    DateFormatCancelListener(DateFormatDialog owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
