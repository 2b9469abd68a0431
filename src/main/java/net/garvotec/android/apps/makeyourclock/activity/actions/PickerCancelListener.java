/*
 * Cancelling the element dialog re-shows the owner's stored category dialog, so backing out of an
 * element list returns to the category choice.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.DialogInterface;

class PickerCancelListener implements DialogInterface.OnCancelListener {

    final ElementPickerClickListener picker;

    PickerCancelListener(ElementPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // re-show the category dialog
        picker.owner.categoryDialog.show();
    }
}
