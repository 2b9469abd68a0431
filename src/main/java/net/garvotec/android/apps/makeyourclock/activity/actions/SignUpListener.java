/*
 * Cancel callback that ValidateCredentialsTask passes with the cancel label of the
 * invalid-credentials dialog; its onCancel has an empty body.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class SignUpListener implements DialogUtils.CancelCallback {

    final ValidateCredentialsTask owner;

    SignUpListener(ValidateCredentialsTask owner) {
        this.owner = owner;

    }

    @Override
    public void onCancel() {
    }
}
