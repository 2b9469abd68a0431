/*
 * Binds the cancel button to a click listener that holds this binder and reaches the activity
 * through it.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.Button;

class CancelButtonBinder implements ColorPickerActivity.ViewBinder<Button> {
    final ColorPickerActivity activity;

    CancelButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(Button cancel) {
        cancel.setOnClickListener(new CancelClickListener(this));
    }
}
