/*
 * Takes the horizontal middle of the bounds' top edge as the origin point.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class CenterTopAnchor implements DesignAnchor.Origin {
	@Override
	public int getLeft(Rect bounds) {
		return bounds.left + bounds.width() / 2;
	}

	@Override
	public int getTop(Rect bounds) {
		return bounds.top;
	}
}
