/*
 * Finishes the activity of the owning ConfigureStartupListener when a dialog button is pressed.
 * The button index is ignored, so every button behaves the same.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {

    final ConfigureStartupListener owner;

    FinishDialogClickListener(ConfigureStartupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.activity.finish();
    }

}
