package net.garvotec.android.commons.dialogs;

import android.view.View;

/**
 * A long press loads a preset color and switches to the first tab.
 */
class PresetLongClickListener implements View.OnLongClickListener {
    final ColorPickerActivity activity;
    final int presetIndex;

    PresetLongClickListener(ColorPickerActivity activity, int preset) {
        this.activity = activity;
        this.presetIndex = preset;
    }

    @Override
    public boolean onLongClick(View v) {
        // The preset is a color value.
        activity.setColor(presetIndex);
        activity.tabHost.setCurrentTab(0);
        return true;
    }
}
