/*
 * Button handler that steps a seek bar down by one and passes the new value to the listener with
 * fromUser set to true.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.SeekBar;

import net.garvotec.android.apps.makeyourclock.utils.SeekBarListener;

class SeekBarDecrementListener implements View.OnClickListener {

    final EditorActivity activity;
    final SeekBar seekBar;
    final SeekBarListener listener;

    SeekBarDecrementListener(EditorActivity activity, SeekBar seekBar, SeekBarListener listener) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The floor is 1, not 0. At progress 5 a click sets 4; at progress 1 the click is ignored
        // and no listener call is made.
        if (seekBar.getProgress() > 1) {
            int newProgress = seekBar.getProgress() - 1;
            seekBar.setProgress(newProgress);
            // enforce progress listener refresh
            listener.onProgressChanged(seekBar, newProgress, true);
        }
    }
}
