/*
 * Takes the middle of the bounds' right edge as the origin, with the half height measured up from
 * the bottom.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class RightMiddleAnchor implements DesignAnchor.Origin {

	@Override
	public int getLeft(Rect bounds) {
		return bounds.right;
	}

	@Override
	public int getTop(Rect bounds) {
		return bounds.bottom - bounds.height()/2;
	}
}
