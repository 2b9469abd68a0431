/*
 * Hue channel listener: it replaces the hue in the current color's HSV form with the slider value
 * scaled to degrees, then rebuilds the color with the stored alpha.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.TextView;

class HueChangeListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    HueChangeListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        float[] hsv = activity.toHsv(activity.color);
        // Slider 128 maps to about 180.7 degrees, and 255 maps to 360.
        hsv[0] = 360.0f * value / 255.0f; // Hue is [0..360]
        activity.color = ColorPickerActivity.withHsv(activity, hsv, activity.alpha);
    }

    @Override
    public void setLabel(TextView label) {
        activity.hueLabel = label;
    }
}
