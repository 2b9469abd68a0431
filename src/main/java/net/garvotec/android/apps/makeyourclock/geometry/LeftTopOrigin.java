/*
 * An Origin that anchors at the rect's top-left corner by returning its left and top edges
 * unchanged.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class LeftTopOrigin implements DesignAnchor.Origin {

    @Override
    public int getLeft(Rect imageBounds) {
        return imageBounds.left;
    }

    @Override
    public int getTop(Rect imageBounds) {
        return imageBounds.top;
    }

}
