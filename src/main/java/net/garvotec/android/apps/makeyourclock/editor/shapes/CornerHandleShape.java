/*
 * Draws an element's bounds as four corner brackets plus a centre cross, and resizes or locates
 * the element through its bounds rectangle. Width and height changes rebuild the rectangle from
 * its top-left corner, so that corner stays put while only the right or bottom edge moves.
 * getOffsetX and getOffsetY report that same top-left corner.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import android.graphics.Canvas;
import android.graphics.Rect;

import net.garvotec.android.apps.makeyourclock.editor.element.BaseElement;

public abstract class CornerHandleShape extends BaseElement implements Sizable {


    @Override
    public void setWidth(int width) {
        Rect oldBounds = getBounds();
        // A new Rect is passed to setBounds rather than editing the returned one; left, top and
        // bottom are kept, so bounds (10,20,110,70) with width 50 become (10,20,60,70).
        setBounds(new Rect(oldBounds.left, oldBounds.top, oldBounds.left + width, oldBounds.bottom));
    }

    @Override
    public void setHeight(int height) {
        Rect oldBounds = getBounds();
        setBounds(new Rect(oldBounds.left, oldBounds.top, oldBounds.right, oldBounds.top + height));
    }

    @Override
    protected void drawContent(Canvas canvas) {
        Rect bounds = getBounds();

        // Arm length in pixels of each corner bracket and of each half of the centre cross, so the
        // cross spans 30 pixels each way.
        final int length = 15;

        // draw corner rulers
        canvas.drawLine(bounds.left, bounds.top, bounds.left + length, bounds.top, strokePaint);
        canvas.drawLine(bounds.right, bounds.top, bounds.right - length, bounds.top, strokePaint);
        canvas.drawLine(bounds.left, bounds.bottom, bounds.left + length, bounds.bottom, strokePaint);
        canvas.drawLine(bounds.right, bounds.bottom, bounds.right - length, bounds.bottom, strokePaint);
        // draw corner rulers
        canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.top + length, strokePaint);
        canvas.drawLine(bounds.right, bounds.top, bounds.right, bounds.top + length, strokePaint);
        canvas.drawLine(bounds.left, bounds.bottom, bounds.left, bounds.bottom - length, strokePaint);
        canvas.drawLine(bounds.right, bounds.bottom, bounds.right, bounds.bottom - length, strokePaint);

        // draw cross
        final int offsetX = bounds.left + (bounds.width() / 2);
        final int offsetY = bounds.top + (bounds.height() / 2);

        canvas.drawLine(offsetX - length, offsetY, offsetX + length, offsetY, strokePaint);
        canvas.drawLine(offsetX, offsetY - length, offsetX, offsetY + length, strokePaint);

    }

    @Override
    public int getOffsetX() {
        return getBounds().left;
    }

    @Override
    public int getOffsetY() {
        return getBounds().top;
    }

}
