package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing, so the dialog just closes.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    NoOpDialogClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
