/*
 * Places a design-sized box flush with the container's left edge and vertically centered.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class LeftMiddleBounds extends DesignAnchor.Bounds {
	@Override
	Rect bounds(Rect containerBounds, Rect designSize) {
		// The center is taken from the bottom, so height 11 at top 0 gives 6, not 5.
		int newTop = containerBounds.bottom - containerBounds.height() / 2;
		return new Rect(containerBounds.left, newTop - designSize.height() / 2, containerBounds.left + designSize.width(), newTop + designSize.height() / 2);
	}
}
