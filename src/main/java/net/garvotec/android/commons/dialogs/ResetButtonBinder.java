/*
 * Binds the reset button: when the activity allows reset, the button gets a click listener;
 * otherwise it is removed from the layout with GONE.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.Button;

class ResetButtonBinder implements ColorPickerActivity.ViewBinder<Button> {
    final ColorPickerActivity activity;

    ResetButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(Button reset) {
        // GONE, unlike INVISIBLE, also frees the button's space, and a hidden button never gets a
        // listener.
        if (activity.resetVisible) {
            reset.setOnClickListener(new ResetClickListener(this));
        } else {
            reset.setVisibility(View.GONE);
        }
    }
}
