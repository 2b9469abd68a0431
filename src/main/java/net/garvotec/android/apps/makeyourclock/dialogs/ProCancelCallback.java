/*
 * Cancel action for the pro-only dialog; it runs no code.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

final class ProCancelCallback implements DialogUtils.CancelCallback {
  @Override
  public void onCancel() {
  }
}
