/*
 * Places a design-sized box flush with the container's right edge and vertically centered.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class RightMiddleBounds extends DesignAnchor.Bounds {
	@Override
	Rect bounds(Rect containerBounds, Rect designSize) {
		int newTop = containerBounds.bottom - containerBounds.height() / 2;
		// Each half height truncates, so an odd design height of 9 yields a box only 8 tall.
		return new Rect(containerBounds.right - designSize.width(), newTop - designSize.height() / 2, containerBounds.right, newTop + designSize.height() / 2);
	}
}
