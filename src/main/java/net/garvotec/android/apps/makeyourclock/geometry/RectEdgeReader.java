/*
 * Takes an origin from a template rectangle: x from its right edge, y from its top edge.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class RectEdgeReader implements DesignAnchor.Origin {

  @Override public int getLeft(Rect template) {
    return template.right;
  }

  @Override public int getTop(Rect template) {
    return template.top;
  }
}
