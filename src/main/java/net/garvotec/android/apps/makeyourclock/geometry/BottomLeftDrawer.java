/*
 * Marks the bottom-left corner of a rectangle. The bottom and left edges are drawn with the first
 * paint, and an 8-pixel square centred on that corner with the second.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class BottomLeftDrawer extends DesignAnchor.Drawer {
    @Override
    public void drawContent(Canvas canvas, Paint paint, Paint paint1, Rect r) {
        canvas.drawLine(r.right, r.bottom, r.left, r.bottom, paint);
        canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.left - 4, r.bottom - 4, r.left + 4, r.bottom + 4, paint1);
    }
}
