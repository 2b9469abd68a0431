/*
 * Button handler that steps a seek bar up by one and passes the new value to the listener with
 * fromUser set to true.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.SeekBar;

import net.garvotec.android.apps.makeyourclock.utils.SeekBarListener;

class SeekBarIncrementListener implements View.OnClickListener {

    final EditorActivity activity;
    final SeekBar seekBar;
    final SeekBarListener listener;

    SeekBarIncrementListener(EditorActivity activity, SeekBar seekBar, SeekBarListener listener) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Stops at the bar's maximum. With max 10, progress 9 becomes 10, and a further click
        // changes nothing and notifies no one.
        if (seekBar.getProgress() < seekBar.getMax()) {
            int newProgress = seekBar.getProgress() + 1;
            seekBar.setProgress(newProgress);
            // enforce progress listener refresh
            listener.onProgressChanged(seekBar, newProgress, true);
        }
    }
}
