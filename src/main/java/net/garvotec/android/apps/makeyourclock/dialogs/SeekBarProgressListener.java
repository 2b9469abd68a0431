/*
 * Copies seek bar progress into the length field as decimal text, but only when the user moves the
 * bar. Progress set by code, as in launch and the step buttons, is skipped because those callers
 * already write the field themselves.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.widget.EditText;
import android.widget.SeekBar;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    private final EditText text;

    SeekBarProgressListener(EditText text) {
        this.text = text;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            text.setText(Integer.toString(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
