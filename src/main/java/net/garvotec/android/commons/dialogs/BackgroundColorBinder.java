/*
 * View binder that fills the FrameLayout it is handed with the color fixed at construction, so
 * every frame bound by one binder gets the same color.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.FrameLayout;

class BackgroundColorBinder implements ColorPickerActivity.ViewBinder<FrameLayout> {

    final ColorPickerActivity activity;
    final int color;

    BackgroundColorBinder(ColorPickerActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public void bind(FrameLayout preview) {
        preview.setBackgroundColor(color);
    }

}
