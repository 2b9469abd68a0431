/*
 * Draws a percentage ring: an arc from twelve o'clock clockwise over percentAngle degrees in the
 * shape color and the rest of the circle in the second color, optionally over a shadow offset by
 * 1.5 density units.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Indexed;

public class CirclePercentElement extends AbstractPercentElement implements Indexed {
    @Override
    protected void drawShape(Canvas canvas, float density, int lineWidth, int percentAngle, Rect rect, boolean shadow, int shadowColor, int color, int secondColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        RectF bounds = getArcBounds(density, lineWidth, rect);
        if (shadow) {
            paint.setColor(shadowColor);
            canvas.save();
            canvas.translate(1.5f * density, 1.5f * density);
            // Canvas angles start at three o'clock and run clockwise, so -90 is the top. Percent
            // 25 gives a 90-degree arc from -90 to 0, then a 270-degree arc from 0 back round to
            // the top.
            canvas.drawArc(bounds, -90f, percentAngle, false, paint);
            canvas.drawArc(bounds, percentAngle - 90, 360 - percentAngle, false, paint);
            canvas.restore();
        }

        // Line width 0 skips the colored arcs; the shadow above is still drawn.
        if (lineWidth > 0) {
            paint.setColor(color);
            canvas.drawArc(bounds, -90f, percentAngle, false, paint);
            paint.setColor(secondColor);
            canvas.drawArc(bounds, percentAngle - 90, 360 - percentAngle, false, paint);
        }
    }

    @Override
    public void setLineWidth(int lineWidth) {
        super.setLineWidth(lineWidth);
    }

    @Override
    public int getLineWidth() {
        return super.getLineWidth();
    }

    @Override
    public ElementType getType() {
        return ElementType.CIRCLE_PERCENT;
    }

    @Override
    public void scale(float factor) {
        super.scale(factor);
        // Truncating cast with no lower bound: width 1 scaled by 0.5 becomes 0, which then hides
        // the colored arcs.
        setLineWidth((int) (getLineWidth() * factor));
    }
}
