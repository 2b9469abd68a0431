/*
 * Design identity for a share request started from the share link dialog. It is read through the
 * chain of listener, task and click listener back to ShareActivity.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.activity.actions.ShareRequestSender;

class ShareRequestIdentity implements ShareRequestSender.DesignIdentitySource {
	/**
	 * {@link AlertShareClickListener}
	 */
	final AlertShareClickListener parent;

	/**
	 * 
	 * C'tor.
	 * 
	 * @param alertShareClickListener
	 */
	ShareRequestIdentity(AlertShareClickListener alertShareClickListener) {
		this.parent = alertShareClickListener;
	}

	@Override
	public long getDesignId() {
		return parent.task.parent.activity.designId;
	}

	@Override
	public String getDesignName() {
		// The name returned is the local design key, not the shared title.
		return parent.task.parent.designKey;
	}

}
