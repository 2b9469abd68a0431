/*
 * Takes the bottom-right corner of the given bounds as the origin point.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class RightBottomAnchor implements DesignAnchor.Origin {
	@Override
	public int getLeft(Rect bounds) {
		return bounds.right;
	}

	@Override
	public int getTop(Rect bounds) {
		return bounds.bottom;
	}
}
