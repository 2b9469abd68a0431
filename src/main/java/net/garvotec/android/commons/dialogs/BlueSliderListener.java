/*
 * Blue channel listener: it rebuilds activity.color from the stored alpha, the current red and
 * green, and the slider value as blue, and keeps its label as blueLabel.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

class BlueSliderListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    BlueSliderListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        // Alpha comes from activity.alpha, not from the old color, so value 200 on 0x80102030 with
        // alpha 0x80 gives 0x801020C8.
        activity.color = Color.argb(activity.alpha, Color.red(activity.color),
                Color.green(activity.color),
                value);
    }

    @Override
    public void setLabel(TextView label) {
        activity.blueLabel = label;
    }
}
