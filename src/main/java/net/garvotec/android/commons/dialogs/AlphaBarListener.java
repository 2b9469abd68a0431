/*
 * Alpha-bar channel listener: it stores the slider value as the activity's alpha, merges that
 * value into the current color through withAlpha, and passes the result to setColor.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.TextView;

class AlphaBarListener implements ColorPickerActivity.ChannelListener {
    final ColorPickerActivity activity;

    AlphaBarListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(int value) {
        activity.alpha = value;
        activity.color = ColorPickerActivity.withAlpha(activity, activity.color, value);
        activity.setColor(activity.color);
    }

    @Override
    public void setLabel(TextView label) {
        // The label this listener receives is kept as alphaBarLabel, separate from the alpha
        // slider's label.
        activity.alphaBarLabel = label;
    }
}
