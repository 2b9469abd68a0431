/*
 * Cancel-button handler for TextEntryDialog; its onClick runs no code, so the element's text stays
 * as it was.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;

class TextEntryCancelListener implements DialogInterface.OnClickListener {
    final TextEntryDialog owner; 
    
    TextEntryCancelListener(TextEntryDialog owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
