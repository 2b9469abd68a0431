/*
 * Brightness channel listener: it converts the current color to HSV, replaces the value component
 * with slider/255, and rebuilds the color with the stored alpha through withHsv.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.TextView;

class BrightnessChangeListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    BrightnessChangeListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        float[] hsv = activity.toHsv(activity.color);
        // Slider 128 gives 128/255 ≈ 0.502, and 255 gives full brightness 1.0.
        hsv[2] = value / 255.0f; // Brightness is [0..1]
        activity.color = ColorPickerActivity.withHsv(activity, hsv, activity.alpha);
    }

    @Override
    public void setLabel(TextView label) {
        activity.brightnessLabel = label;
    }
}
