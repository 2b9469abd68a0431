/*
 * Places a box of the design's size centered horizontally on the container and flush with its
 * bottom edge.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class CenterBottomBounds extends DesignAnchor.Bounds {
	@Override
	Rect bounds(Rect containerBounds, Rect designSize) {
		// Each half width truncates, so an odd design width of 101 yields a box only 100 wide.
		return new Rect(containerBounds.left + containerBounds.width() / 2 - designSize.width() / 2,
				containerBounds.bottom - designSize.height(),
				containerBounds.left + containerBounds.width() / 2 + designSize.width() / 2, containerBounds.bottom);
	}
}
