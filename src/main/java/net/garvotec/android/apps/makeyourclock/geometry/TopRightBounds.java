/*
 * Places a rect of seed's size in the top-right corner of imageBounds. For example, a 100x50 frame
 * at 0,0 with a 30x20 seed gives the rect 70,0,100,20.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class TopRightBounds extends DesignAnchor.Bounds {
    @Override
    Rect bounds(Rect imageBounds, Rect seed) {
        return new Rect(imageBounds.right - seed.width(), imageBounds.top, imageBounds.right, imageBounds.top + seed.height());
    }
}
