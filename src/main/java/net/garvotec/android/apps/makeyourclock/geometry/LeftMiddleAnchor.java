/*
 * Takes the middle of the bounds' left edge as the origin, measuring the half height down from the
 * top.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class LeftMiddleAnchor implements DesignAnchor.Origin {
	@Override
	public int getLeft(Rect bounds) {
		return bounds.left;
	}

	@Override
	public int getTop(Rect bounds) {
		return bounds.top + bounds.height()/2;
	}
}
