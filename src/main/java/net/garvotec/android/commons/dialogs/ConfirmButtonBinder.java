/*
 * Binds the confirm button to a click listener that keeps this binder and calls the activity's
 * confirm method when tapped.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.Button;

class ConfirmButtonBinder implements ColorPickerActivity.ViewBinder<Button> {
    final ColorPickerActivity activity;

    ConfirmButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(Button confirm) {
        confirm.setOnClickListener(new ConfirmClickListener(this));
    }
}
