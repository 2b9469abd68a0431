/*
 * Click listener for the confirm button; it reaches the activity through its binder and hands the
 * whole action to confirm().
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmButtonBinder binder;

    ConfirmClickListener(ConfirmButtonBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.activity.confirm();
    }
}
