/*
 * Computes a rectangle for content, centered on the container's horizontal midpoint and starting
 * at the container's top edge.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Rect;

final class CenteredRectPlacer extends DesignAnchor.Bounds {

  @Override Rect bounds(Rect container, Rect content) {
    Rect r = new Rect(container.left + container.width() / 2 - content.width() / 2, container.top, container.left + container.width() / 2
      + content.width() / 2, container.top + content.height());
    return r;
  }
}
