/*
 * Places a box of the design's exact size at the container's top-left corner, with no clipping to
 * the container.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class LeftTopBounds extends DesignAnchor.Bounds {
	@Override
	Rect bounds(Rect containerBounds, Rect designSize) {
		return new Rect(containerBounds.left, containerBounds.top, containerBounds.left + designSize.width(), containerBounds.top + designSize.height());
	}
}
