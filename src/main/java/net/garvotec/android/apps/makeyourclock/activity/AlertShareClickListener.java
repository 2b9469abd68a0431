/*
 * Positive-button handler of the share link dialog. It builds a ShareRequestSender for the sharing
 * activity, gets the design id and key through ShareRequestIdentity, and fires it at once.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

import net.garvotec.android.apps.makeyourclock.activity.actions.ShareRequestSender;

class AlertShareClickListener implements DialogInterface.OnClickListener {

	/**
	 * {@link ShareUploadTask}
	 */
	final ShareUploadTask task;

	/**
	 * C'tor.
	 * 
	 * @param shareUploadTask
	 */
	AlertShareClickListener(ShareUploadTask shareUploadTask) {
		task = shareUploadTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShareRequestSender clickListener = new ShareRequestSender(
				task.parent.activity, new ShareRequestIdentity(this));
		// There is no clicked view here, so null is passed.
		clickListener.onClick(null);
	}
}
