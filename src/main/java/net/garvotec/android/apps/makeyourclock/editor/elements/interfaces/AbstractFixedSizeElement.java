/*
 * Base for editor elements whose size is set by an explicit width and height rather than taken
 * from their content. Resizing keeps the top-left corner fixed: each update reads getBounds,
 * builds a new Rect and passes it to setBounds. The selection marker is drawn as corner brackets
 * plus a centre cross with selectedPaint. The reported anchor is always the top-left of the
 * bounds, and the shadow flag is kept only in a field here.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import android.graphics.Canvas;
import android.graphics.Rect;

import net.garvotec.android.apps.makeyourclock.editor.elements.AbstractElement;

public abstract class AbstractFixedSizeElement extends AbstractElement
        implements FixedSizeElement, ShapeElement, ColorCapableElement {

    private boolean shadow;

    @Override
    public void updateWidth(int width) {
        Rect oldBounds = getBounds();
        // Left, top and bottom stay as they were and only right moves, so bounds (10,20,50,40)
        // with width 100 become (10,20,110,40).
        Rect newBounds = new Rect(oldBounds.left, oldBounds.top, oldBounds.left + width, oldBounds.bottom);
        setBounds(newBounds);
    }

    @Override
    public void updateHeight(int height) {
        Rect oldBounds = getBounds();
        Rect newBounds = new Rect(oldBounds.left, oldBounds.top, oldBounds.right, oldBounds.top + height);
        setBounds(newBounds);
    }

    @Override
    protected void drawSelected(Canvas c) {
        // draw corners
        Rect r = getBounds();
        // top left corner
        c.drawLine(r.left, r.top, r.left + 15, r.top, selectedPaint);
        // top right corner
        c.drawLine(r.right, r.top, r.right - 15, r.top, selectedPaint);
        // bottom left corner
        c.drawLine(r.left, r.bottom, r.left + 15, r.bottom, selectedPaint);
        // bottom right corner
        c.drawLine(r.right, r.bottom, r.right - 15, r.bottom, selectedPaint);

        // top left corner
        c.drawLine(r.left, r.top, r.left, r.top + 15, selectedPaint);
        // top right corner
        c.drawLine(r.right, r.top, r.right, r.top + 15, selectedPaint);
        // bottom left corner
        c.drawLine(r.left, r.bottom, r.left, r.bottom - 15, selectedPaint);
        // bottom right corner
        c.drawLine(r.right, r.bottom, r.right, r.bottom - 15, selectedPaint);

        // cross in the middle
        int x = r.left + r.width() / 2;
        // Integer division puts the cross on the lower pixel for odd sizes; top 10 and height 5
        // give y 12.
        int y = r.top + r.height() / 2;
        c.drawLine(x - 15, y, x + 15, y, selectedPaint);
        c.drawLine(x, y - 15, x, y + 15, selectedPaint);
    }

    @Override
    public boolean isShadow() {
        return shadow;
    }

    @Override
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    @Override
    public int getAnchorPointX() {
        // Top-left is reported whatever AnchorPoint is set elsewhere, which matches how
        // updateWidth and updateHeight grow the element from this corner.
        return getBounds().left;
    }

    @Override
    public int getAnchorPointY() {
        return getBounds().top;
    }
}
