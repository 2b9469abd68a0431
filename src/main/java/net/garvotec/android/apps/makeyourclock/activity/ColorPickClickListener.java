/*
 * Click handler that opens the activity's color picker, seeded with the binding's current color
 * and a fixed index.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

class ColorPickClickListener implements View.OnClickListener {

    final EditorActivity activity;
    final EditorActivity.ValueBinding binding;
    final int index;

    ColorPickClickListener(EditorActivity activity, EditorActivity.ValueBinding binding, int index) {
        this.activity = activity;
        this.binding = binding;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The binding must hold an Integer. Any other type throws ClassCastException before the
        // picker opens.
        activity.showColorPicker((Integer) binding.getValue(), index);
    }
}
