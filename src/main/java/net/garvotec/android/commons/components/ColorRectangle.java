/*
 * Shows its colour as the view background and draws a hairline gray frame over it in onDraw.
 */
package net.garvotec.android.commons.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A framed swatch showing one colour.
 */
public class ColorRectangle extends View {
    private final Paint frame = new Paint();

    public ColorRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        // Only the background changes; the frame stays gray.
        setBackgroundColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Right and bottom are pulled in by one pixel so the stroke lands on the last pixel column
        // and row inside the view.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, frame);
    }
}
