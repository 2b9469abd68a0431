/*
 * Places a box of the design's exact size in the container's bottom-left corner; a larger design
 * extends past the container.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class LeftBottomBounds extends DesignAnchor.Bounds {
	@Override
	Rect bounds(Rect containerBounds, Rect designSize) {
		return new Rect(containerBounds.left, containerBounds.bottom - designSize.height(), containerBounds.left + designSize.width(), containerBounds.bottom);
	}
}
