/*
 * Places a design-sized box flush against the container's bottom-right corner, extending left and
 * up by the design's width and height.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class RightBottomBounds extends DesignAnchor.Bounds {
	@Override
	Rect bounds(Rect containerBounds, Rect designSize) {
		return new Rect(containerBounds.right - designSize.width(), containerBounds.bottom - designSize.height(), containerBounds.right, containerBounds.bottom);
	}
}
