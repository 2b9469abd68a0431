/*
 * Plus step for the length dialog. It increments by one and stops at 50, so 49 gives 50 and 50
 * stays 50.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.widget.EditText;
import android.widget.SeekBar;

class PlusClickListener extends StringLengthDialog.StepClickListener {


    PlusClickListener(StringLengthDialog dialog, EditText text, SeekBar bar) {
        dialog.super(text, bar);
    }

    @Override
    protected int adjust(int v) {
        if (v < 50) {
            v++;
        }
        return v;
    }
}
