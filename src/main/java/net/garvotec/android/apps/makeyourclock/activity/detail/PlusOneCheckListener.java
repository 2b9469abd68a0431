/*
 * Reacts to the +1 toggle by disabling the button and sending the new checked state in a
 * background PlusOneUpdateTask, which re-enables the button when done.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.widget.CompoundButton;

class PlusOneCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PlusOneLoadCallback callback;

    PlusOneCheckListener(PlusOneLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.plusOneButton.setEnabled(false);
        new PlusOneUpdateTask(this, isChecked).execute();
    }
}
