/*
 * Green channel listener: it keeps red and blue from the current color, takes alpha from
 * activity.alpha and green from the slider value, and stores its label as greenLabel.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

class GreenSliderListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    GreenSliderListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        // For example, value 255 on 0x80102030 with alpha 0x80 gives 0x8010FF30.
        activity.color = Color.argb(activity.alpha, Color.red(activity.color), value,
                Color.blue(activity.color));
    }

    @Override
    public void setLabel(TextView label) {
        activity.greenLabel = label;
    }
}
