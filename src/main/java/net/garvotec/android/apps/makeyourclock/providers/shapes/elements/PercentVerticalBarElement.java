/*
 * Draws a value as a vertical bar the size of the bounds, anchored at the canvas origin. The bar
 * fills from the bottom up in proportion to percentageAngle out of 360 in the main color, and the
 * space above uses the hint color. With a shadow, the bar shrinks on both axes by the shadow
 * offset so the shifted shadow still fits within the same size.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.model.enums.IconType;

/**
 * Element for showing values as filling vertical bar.
 */
public class PercentVerticalBarElement extends AbstractPercentDisplayingElement {

    /**
     * Unique code for element for serialization.
     */
    public static final String CODE_BAR_VERTICAL = "percentBarVertical";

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
        // croppedHeight is the top edge of the filled part. For example, height 100 and angle 90
        // give 100 - 25 = 75, so the main color spans 75 to 100 and the hint color 0 to 75. Unlike
        // the horizontal bar, this value stays a float.
        float croppedHeight = rectF.height() - rectF.height() * percentageAngle / 360f;
        RectF cropped = new RectF(0, croppedHeight, rectF.width(), rectF.height());
        p.setColor(color);
        canvas.drawRect(cropped, p);
        RectF inverse = new RectF(0, 0, rectF.width(), croppedHeight);
        p.setColor(hint);
        canvas.drawRect(inverse, p);

    }

    @Override
    protected String getElementTypeCode() {
        return CODE_BAR_VERTICAL;
    }

    @Override
    public IconType getIconType() {
        return IconType.VERTICAL_PERCENT_BAR;
    }
}
