/*
 * Takes the bottom-left corner of the given bounds as the origin point.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class LeftBottomAnchor implements DesignAnchor.Origin {
	@Override
	public int getLeft(Rect bounds) {
		return bounds.left;
	}

	@Override
	public int getTop(Rect bounds) {
		return bounds.bottom;
	}
}
