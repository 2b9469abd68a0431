/*
 * Draws a value as a pie with an optional whole-disc shadow behind it. One wedge sweeps clockwise
 * from the top by percentageAngle degrees in the main color, and the remaining wedge uses the hint
 * color. The line width argument is not used.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.model.enums.IconType;

/**
 * Element showing values as pie chart.
 */
public class PieChartElement extends AbstractPercentDisplayingElement {
    /**
     * Unique code for element for serialization.
     */
    public static final String CODE_PIE_CHART = "pieChartElement";

    @Override
    protected void drawBitmap(Canvas canvas, float density, int lineWidth, int percentageAngle,
                              Rect bounds, boolean shadow, int shadowColor, int color,
                              int hint) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);

        // The oval is always shrunk by the shadow offset, with or without a shadow, so the shifted
        // shadow stays within the bounds' size. For example, 100 by 100 at density 2 gives a 97 by
        // 97 oval.
        RectF rectF = new RectF(0, 0, bounds.width() - 1.5f * density, bounds.height() - 1.5f * density);

        if (shadow) {
            p.setColor(shadowColor);
            canvas.save();
            canvas.translate(1.5f * density, 1.5f * density);
            // useCenter true closes each arc through the centre, giving wedges rather than a ring.
            canvas.drawArc(rectF, -90, percentageAngle, true, p);
            canvas.drawArc(rectF, percentageAngle - 90, 360 - percentageAngle, true, p);
            canvas.restore();
        }
        p.setColor(color);
        // -90 starts at twelve o'clock, since Android angles run clockwise from three o'clock. For
        // example, an angle of 180 fills the right half and leaves the left half to the hint
        // wedge.
        canvas.drawArc(rectF, -90, percentageAngle, true, p);
        p.setColor(hint);
        canvas.drawArc(rectF, percentageAngle - 90, 360 - percentageAngle, true, p);
    }

    @Override
    protected String getElementTypeCode() {
        return CODE_PIE_CHART;
    }

    @Override
    public IconType getIconType() {
        return IconType.PIE_CHART;
    }
}
