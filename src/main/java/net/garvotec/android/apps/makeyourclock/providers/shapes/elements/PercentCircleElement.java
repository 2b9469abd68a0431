/*
 * Draws a value as a ring made of two arcs that start at the top. The first arc sweeps clockwise
 * by percentageAngle degrees in the main color, and the second covers the rest of the circle in
 * the hint color. The drawing oval comes from computeNewBounds in the base class, and the ring's
 * thickness is the line width, which scale adjusts together with the bounds.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.LineWidthCapableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;

/**
 * Element for showing values as filling circle.
 */
public class PercentCircleElement extends AbstractPercentDisplayingElement implements LineWidthCapableElement {
    @Override
    protected void drawBitmap(Canvas canvas, float density, int lineWidth, int percentageAngle, Rect bounds, boolean shadow, int shadowColor, int color,
                              int hint) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(lineWidth);
        RectF rectF = computeNewBounds(density, lineWidth, bounds);

        // The shadow covers the whole ring in one color, shifted 1.5 density-scaled units, and is
        // drawn even when the ring itself is skipped.
        if (shadow) {
            p.setColor(shadowColor);
            canvas.save();
            canvas.translate(1.5f * density, 1.5f * density);
            canvas.drawArc(rectF, -90, percentageAngle, false, p);
            canvas.drawArc(rectF, percentageAngle - 90, 360 - percentageAngle, false, p);
            canvas.restore();
        }
        // A width of 0 would stroke as a hairline, so the ring is left out in that case.
        boolean draw = lineWidth > 0;
        if (draw) {
            p.setColor(color);
            // Android measures angles clockwise from three o'clock, so -90 starts at the top. For
            // example, an angle of 90 fills from the top to three o'clock, and the hint arc sweeps
            // the remaining 270 degrees.
            canvas.drawArc(rectF, -90, percentageAngle, false, p);
            p.setColor(hint);
            canvas.drawArc(rectF, percentageAngle - 90, 360 - percentageAngle, false, p);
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
    public IconType getIconType() {
        return IconType.CIRCLE_PERCENT;
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        // The cast truncates toward zero; for example, width 5 scaled by 0.5 gives 2.
        int lw = (int) (getLineWidth() * scale);
        setLineWidth(lw);
    }
}
