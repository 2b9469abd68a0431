/*
 * Opens an email chooser prefilled with recipient, subject and this device's Android id as the
 * donator's code, so the user can send it to request a license key.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.utils.ProLicenseChecker;

class PayloadEmailClickListener implements View.OnClickListener {
	/**
	 * {@link LicenseKeyRequestActivity}
	 */
	final LicenseKeyRequestActivity activity;

	/**
	 * C'tor.
	 * 
	 * @param payloadRequestActivity
	 */
	PayloadEmailClickListener(LicenseKeyRequestActivity payloadRequestActivity) {
		activity = payloadRequestActivity;
	}

	@Override
	public void onClick(View view) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// NEW_TASK is set on the send intent. The chooser that wraps it below is what actually
		// gets started.
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "developer@mail.example" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Make Your Clock License Info");
		// The code is the value from ProLicenseChecker.getAndroidId, wrapped in single quotes and
		// followed by a newline.
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Donator's code is '"
				+ ProLicenseChecker.getAndroidId(activity.getContentResolver())
				+ "'\n");
		// The chooser makes the app picker appear instead of going straight to a default mail app.
		emailIntent = Intent.createChooser(emailIntent, "Send Email");
		activity.startActivity(emailIntent);
	}
}
