/*
 * Minus step for the length dialog. It decrements by one and stops at 2, so 3 gives 2 and 2 stays
 * 2.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.widget.EditText;
import android.widget.SeekBar;

class MinusClickListener extends StringLengthDialog.StepClickListener {

    MinusClickListener(StringLengthDialog dialog, EditText text, SeekBar bar) {
        dialog.super(text, bar);
    }

    @Override
    protected int adjust(int v) {
        if (v > 2) {
            v--;
        }
        return v;
    }
}
