/*
 * Draws a percentage as a filled pie. A wedge of sweep degrees runs clockwise from the top in the
 * main color, and the remaining arc is drawn in the rest color, with an optional shadow offset
 * down and right.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.geometry.ElementType;

public class PieChartElement extends AbstractPercentElement {

    @Override
    protected void drawShape(Canvas canvas, float zoomFactor, int remaining, int sweep, Rect bounds, boolean shadow, int shadowColor, int color, int restColor) {
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        int x0 = 0;
        int y0 = 0;
        // The oval is anchored at 0,0 rather than at the bounds' left and top. It is shrunk by 1.5
        // times zoom on the right and bottom, the same amount the shadow is shifted.
        RectF rect = new RectF(x0, y0,
                bounds.width() - 1.5f * zoomFactor, bounds.height() - 1.5f * zoomFactor);

        if (shadow) {
            fillPaint.setColor(shadowColor); //offset shadow
            canvas.save();
            canvas.translate(1.5f * zoomFactor, 1.5f * zoomFactor);
            // -90 degrees is twelve o'clock. With sweep 90, the first arc covers the top-right
            // quarter, and the second starts at 0 degrees and spans 270, so the two arcs together
            // make a full disc.
            canvas.drawArc(rect, -90, sweep, true, fillPaint);
            canvas.drawArc(rect,
                    sweep - 90, 360 - sweep, true, fillPaint);
            canvas.restore();
        }
        fillPaint.setColor(color);
        // draw remaining with given color
        canvas.drawArc(rect, -90,
                sweep, true, fillPaint);
        // fill the rest of the pie with the rest color
        fillPaint.setColor(restColor);
        canvas.drawArc(rect,
                sweep - 90,
                360 - sweep, true, fillPaint);
    }

    @Override
    protected String getElementType() {
        return "pieChartElement";
    }

    @Override
    public ElementType getType() {
        return ElementType.PIE_CHART;
    }
}
