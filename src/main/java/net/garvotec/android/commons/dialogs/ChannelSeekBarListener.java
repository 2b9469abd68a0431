/*
 * Connects one seek bar to a channel listener. Each progress change may be written into the
 * activity's color, and then the preview and the label text are refreshed through the formatter.
 * Touch start and stop need no handling.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.SeekBar;
import android.widget.TextView;

class ChannelSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ColorPickerActivity.ChannelListener channelListener;
    final TextView label;
    final ColorPickerActivity.ValueFormatter formatter;
    final ColorPickerActivity activity;


    ChannelSeekBarListener(ColorPickerActivity activity, ColorPickerActivity.ChannelListener channelListener, TextView label,
                           ColorPickerActivity.ValueFormatter formatter) {
        this.activity = activity;
        this.channelListener = channelListener;
        this.label = label;
        this.formatter = formatter;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While notifying is false, for example during a tab switch, progress changes only redraw
        // the preview and label and leave activity.color as it is.
        if (activity.notifying) {
            channelListener.setValue(progress);
        }
        // This runs after setValue so the preview shows the color that includes this progress.
        activity.updatePreview(activity.color);
        label.setText(formatter.format(progress));
    }

}
