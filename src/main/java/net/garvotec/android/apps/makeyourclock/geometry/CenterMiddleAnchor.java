/*
 * Uses the center point of the given bounds as the origin.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class CenterMiddleAnchor implements DesignAnchor.Origin {
	@Override
	public int getLeft(Rect bounds) {
		return bounds.left + bounds.width() / 2;
	}

	@Override
	public int getTop(Rect bounds) {
		// The middle is measured up from the bottom, so an odd height 11 at top 0 gives 6, not 5.
		return bounds.bottom - bounds.height()/2;
	}
}
