/*
 * Handles the cancel button of the design picker dialog. It takes no action, so the button only
 * lets the dialog close by its default behavior.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class DesignCancelListener implements DialogInterface.OnClickListener {

    final DesignPickerClickListener owner;

    DesignCancelListener(DesignPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        //do nothing
    }

}
