/*
 * Gives ShareRequestSender the identity of the design for a share request. The id is read live
 * from ShareActivity.designId, and the name is fixed at construction.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.activity.actions.ShareRequestSender;

class ShareDesignIdentity implements ShareRequestSender.DesignIdentitySource {
	/**
	 * {@link ShareActivity}
	 */
	final ShareActivity activity;

	/**
	 * Design name.
	 */
	final String name;

	/**
	 * C'tor.
	 * 
	 * @param shareActivity
	 */
	ShareDesignIdentity(ShareActivity shareActivity, final String name) {
		activity = shareActivity;
		this.name = name;
	}

	@Override
	public long getDesignId() {
		// Read at call time, so an id assigned by an upload after construction is returned.
		return activity.designId;
	}

	@Override
	public String getDesignName() {
		return name;
	}

}
