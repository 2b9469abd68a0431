/*
 * Draws a value as a horizontal bar the size of the bounds, anchored at the canvas origin. The
 * left part, sized in proportion to percentageAngle out of 360, uses the main color, and the
 * remainder uses the hint color. With a shadow, the bar shrinks on both axes by the shadow offset
 * so the shifted shadow still fits within the same size.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.model.enums.IconType;

/**
 * Element for showing values as filling horizontal bar.
 */
public class PercentHorizontalBarElement extends AbstractPercentDisplayingElement {
    /**
     * Unique code for element for serialization.
     */
    public static final String CODE_BAR_HORIZONTAL = "percentBarHorizontal";

    @Override
    protected void drawBitmap(Canvas canvas, float scale, int lineWidth, int percentageAngle,
                              Rect bounds, boolean shadow, int shadowColor, int color,
                              int hint) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        RectF rectF;
        // The shadow is the whole bar rectangle offset by 1.5 times scale; the bar is then drawn
        // unshifted over it.
        if (shadow) {
            float sc = 1.5f * scale;
            rectF = new RectF(0, 0, bounds.width() - sc, bounds.height() - sc);
            p.setColor(shadowColor);
            canvas.save();
            canvas.translate(sc, sc);
            canvas.drawRect(rectF, p);
            canvas.restore();
        } else {
            rectF = new RectF(0, 0, bounds.width(), bounds.height());
        }
        // The fill width grows linearly with the angle. For example, width 200 and angle 90 give
        // 200 * 90 / 360 = 50 after the int cast, so the main color covers 0 to 50 and the hint
        // color covers 50 to 200.
        int croppedWidth = (int) (rectF.width() * percentageAngle / 360f);
        RectF cropped = new RectF(0, 0, croppedWidth, rectF.bottom);
        p.setColor(color);
        canvas.drawRect(cropped, p);
        RectF inverse = new RectF(croppedWidth, 0, rectF.width(), rectF.bottom);
        p.setColor(hint);
        canvas.drawRect(inverse, p);
    }

    @Override
    protected String getElementTypeCode() {
        return CODE_BAR_HORIZONTAL;
    }

    @Override
    public IconType getIconType() {
        return IconType.HORIZONTAL_PERCENT_BAR;
    }
}
