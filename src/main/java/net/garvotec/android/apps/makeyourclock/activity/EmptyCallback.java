/*
 * Cancel callback whose onCancel does nothing, so dismissing the dialog triggers no action.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class EmptyCallback implements DialogUtils.CancelCallback {
    final EditorActivity activity;

    EmptyCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
