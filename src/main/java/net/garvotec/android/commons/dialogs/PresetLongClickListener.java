/*
 * A long press on a preset makes its color the current color and switches to the first tab.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;

class PresetLongClickListener implements View.OnLongClickListener {
    final ColorPickerActivity activity;
    final int presetColor;

    PresetLongClickListener(ColorPickerActivity activity, int presetColor) {
        this.activity = activity;
        this.presetColor = presetColor;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.setColor(presetColor);
        activity.tabHost.setCurrentTab(0);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
