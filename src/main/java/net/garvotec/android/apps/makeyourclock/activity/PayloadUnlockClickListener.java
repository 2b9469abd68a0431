/*
 * Stores the entered unlock code in app preferences, re-checks the pro license, and tells the user
 * by toast whether unlocking worked.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.Toast;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.ProLicenseChecker;

class PayloadUnlockClickListener implements View.OnClickListener {

	/**
	 * {@link LicenseKeyVerificationActivity}
	 */
	final LicenseKeyVerificationActivity activity;
	/**
	 * Code
	 */
	final String code;

	/**
	 * C'tor.
	 * @param payloadCommitActivity
	 * @param code 
	 */
	PayloadUnlockClickListener(LicenseKeyVerificationActivity payloadCommitActivity,
			String code) {
		activity = payloadCommitActivity;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		// Saved before refreshPro runs. The code stays stored whatever the check returns.
		new AppPreferences(activity).setUnlockCode(code);

		// A true result from refreshPro is treated as a successful unlock.
		if (ProLicenseChecker.refreshPro(activity)) {
			Toast.makeText(activity, "Unlock successful", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast
					.makeText(activity, "Unlocking failed. Please ask for different code.",
							Toast.LENGTH_LONG).show();
		}
	}

}
