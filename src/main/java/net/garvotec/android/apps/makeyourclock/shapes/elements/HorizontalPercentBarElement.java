/*
 * Draws a horizontal percent bar that fills from the left: the shape color covers the first part
 * of the width and the second color the rest, over an optional shadow. Line width is not used.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.geometry.ElementType;

public class HorizontalPercentBarElement extends AbstractPercentElement {
    @Override
    protected void drawShape(Canvas canvas, float density, int lineWidth, int percentAngle, Rect rect, boolean shadow, int shadowColor, int color, int secondColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);


        final RectF bounds;

        // With a shadow the bar shrinks by the shift, so the shadow, same size but offset, still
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

        // Turns the angle back into a width: bounds width 200 and percent 25 (angle 90) give lineX
        // = 90 * 200 / 360 = 50, truncated to an int.
        final int lineX = (int) (percentAngle * bounds.width() / ((float) 360));

        RectF pointsIn = new RectF(0, 0, lineX, bounds.bottom);
        paint.setColor(color);
        canvas.drawRect(pointsIn, paint);

        final RectF pointsOut = new RectF(lineX, 0, bounds.width(), bounds.bottom);
        paint.setColor(secondColor);
        canvas.drawRect(pointsOut, paint);
    }

    @Override
    protected String getElementType() {
        return "percentBarHorizontal";
    }

    @Override
    public ElementType getType() {
        return ElementType.HORIZONTAL_PERCENT_BAR;
    }
}
