/*
 * Draws a vertical percent bar that fills from the bottom up: the shape color covers the lower
 * part of the height and the second color the part above, over an optional shadow. Line width is
 * not used.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.geometry.ElementType;

public class VerticalPercentBarElement extends AbstractPercentElement {
    @Override
    protected void drawShape(Canvas canvas, float density, int lineWidth, int percentAngle, Rect rect, boolean shadow, int shadowColor, int color, int secondColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);


        final RectF bounds;

        // With a shadow the bar shrinks by the shift, so the offset shadow of the same size still
        // fits inside the bitmap.
        if (shadow) {
            final float shadowShift = 1.5f * density;
            bounds = new RectF(0f, 0f, rect.width() - shadowShift, rect.height() - shadowShift);
            paint.setColor(shadowColor);
            canvas.save();
            canvas.translate(shadowShift, shadowShift);
            canvas.drawRect(bounds, paint);
            canvas.restore();
        } else {
            bounds = new RectF(0f, 0f, rect.width(), rect.height());
        }

        // Height 100 and percent 25 (angle 90) give lineY = 100 - 25 = 75, so rows 75 to 100 get
        // the shape color and rows 0 to 75 the second color.
        final float lineY = bounds.height() - (bounds.height() * percentAngle / 360f);

        RectF pointsIn = new RectF(0, lineY, bounds.width(), bounds.height());
        paint.setColor(color);
        canvas.drawRect(pointsIn, paint);

        final RectF pointsOut = new RectF(0, 0, bounds.width(), lineY);
        paint.setColor(secondColor);
        canvas.drawRect(pointsOut, paint);
    }

    @Override
    protected String getElementType() {
        return "percentBarVertical";
    }

    @Override
    public ElementType getType() {
        return ElementType.VERTICAL_PERCENT_BAR;
    }
}
