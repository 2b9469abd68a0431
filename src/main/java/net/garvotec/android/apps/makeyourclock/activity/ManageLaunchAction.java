/*
 * OK callback that opens ManageActivity for a result from the given activity.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

final class ManageLaunchAction implements DialogUtils.OkCallback {
		final Activity activity;

		ManageLaunchAction(Activity mainActivity) {
			this.activity = mainActivity;
		}

		@Override
		public void onOk() {
			final Intent intent = new Intent(activity, ManageActivity.class);
			// 626 is the request code, and the launching activity must check for this same value
			// when the result comes back.
			activity.startActivityForResult(intent, 626);
		}
	}
