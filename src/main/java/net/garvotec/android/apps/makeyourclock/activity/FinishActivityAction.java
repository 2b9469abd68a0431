/*
 * Dialog cancel callback that finishes the given activity, closing the screen that showed the
 * dialog.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

final class FinishActivityAction implements DialogUtils.CancelCallback {
		final Activity activity;

		FinishActivityAction(Activity mainActivity) {
			this.activity = mainActivity;
		}

		@Override
		public void onCancel() {
			activity.finish();
		}
	}
