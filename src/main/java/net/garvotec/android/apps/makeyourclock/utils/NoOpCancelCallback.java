/*
 * A cancel callback that does nothing, which lets a Cancel button just close its dialog.
 */
package net.garvotec.android.apps.makeyourclock.utils;

final class NoOpCancelCallback implements DialogUtils.CancelCallback {
    @Override
    public void onCancel() {
    }
}
