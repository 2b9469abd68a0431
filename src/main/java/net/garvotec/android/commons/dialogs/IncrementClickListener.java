/*
 * Raises the seek bar by one step on each click, never past the bar's own maximum.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.SeekBar;

class IncrementClickListener implements View.OnClickListener {
    final ColorPickerActivity activity;

    final SeekBar seekBar;

    IncrementClickListener(ColorPickerActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        int value = seekBar.getProgress();
        // The check uses getMax rather than a fixed 255, so bars with any range stop at their top;
        // setProgress then fires the bar's change listener.
        if (value < seekBar.getMax()) {
            seekBar.setProgress(value + 1);
        }
    }
}
