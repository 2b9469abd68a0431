/*
 * Saturation channel listener: it takes the current color's HSV form, sets saturation to
 * slider/255, and rebuilds the color with activity.alpha through withHsv.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.TextView;

class SaturationChangeListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    SaturationChangeListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        float[] hsv = activity.toHsv(activity.color);
        // Slider 0 gives saturation 0, a gray, and 51 gives 0.2.
        hsv[1] = value / 255.0f; // Saturation is [0..1]
        activity.color = ColorPickerActivity.withHsv(activity, hsv, activity.alpha);
    }

    @Override
    public void setLabel(TextView label) {
        activity.saturationLabel = label;
    }
}
