/*
 * Handles alpha the same way as the alpha bar, but keeps its label as alphaLabel, so the two alpha
 * controls have separate labels.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.TextView;

class AlphaSliderListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    AlphaSliderListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        // alpha is stored first, so later channel listeners that build colors from activity.alpha
        // keep this value.
        activity.alpha = value;
        activity.color = ColorPickerActivity.withAlpha(activity, activity.color, value);
        activity.setColor(activity.color);
    }

    @Override
    public void setLabel(TextView label) {
        activity.alphaLabel = label;
    }
}
