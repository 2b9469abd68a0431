/*
 * Marks the bottom-right corner of a rectangle. The bottom and right edges are drawn with the
 * first paint, and an 8-pixel square centred on that corner with the second.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class BottomRightDrawer extends DesignAnchor.Drawer {
    @Override
    public void drawContent(Canvas canvas, Paint paint, Paint paint1, Rect r) {
        canvas.drawLine(r.right, r.bottom, r.left, r.bottom, paint);
        canvas.drawLine(r.right, r.top, r.right, r.bottom, paint);
        canvas.drawRect(r.right - 4, r.bottom - 4, r.right + 4, r.bottom + 4, paint1);
    }
}
