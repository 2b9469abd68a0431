/*
 * Red channel listener: it combines the stored alpha, the slider value as red, and the current
 * green and blue into activity.color, and records its label as redLabel.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

class RedChangeListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    RedChangeListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        // For example, value 0 on 0x80102030 with alpha 0x80 gives 0x80002030.
        activity.color = Color.argb(activity.alpha, value, Color.green(activity.color),
                Color.blue(activity.color));
    }

    @Override
    public void setLabel(TextView label) {
        activity.redLabel = label;
    }
}
