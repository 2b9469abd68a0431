/*
 * Centers a box of the design's size on the container's center point.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class CenterMiddleBounds extends DesignAnchor.Bounds {
	@Override
	Rect bounds(Rect containerBounds, Rect designSize) {
		int x0 = containerBounds.left + containerBounds.width() / 2;
		int y0 = containerBounds.top + containerBounds.height() / 2;
		// Halving each side truncates, so odd design sizes lose a pixel: a 7x5 design becomes a
		// 6x4 box around the center.
		Rect bounds = new Rect(
				x0 - designSize.width() / 2,
				y0 - designSize.height() / 2,
				x0 + designSize.width() / 2,
				y0 + designSize.height() / 2);
		return bounds;
	}
}
