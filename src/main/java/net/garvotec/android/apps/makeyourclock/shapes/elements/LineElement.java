/*
 * Draws a straight horizontal or vertical line through the center of its bounds, with an optional
 * shadow offset down and right by 1.5 density units. Orientation decides the drawing branch, which
 * side of the box may be resized, the strip reset builds and the reported element type; a null
 * orientation takes the vertical branches of drawElement and reset. strokePaint holds the line
 * color and shadowPaint the shadow color, and the setters keep both paints in step with the stored
 * fields. Color, orientation, width and shadow round-trip through fromJson and toJson under the
 * lineColor and lineOrientation keys.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Indexed;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResizeToggleElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.SelectableShape;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer.WidgetDrawState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Colors: <ul> <li>line</li> <li>shadow</li> </ul>
 */
public class LineElement extends SelectableShape implements Bounded, Indexed, ResizeToggleElement {

    int shapeColor;
    private int lineWidth = 2;
    private int shadowColor = Color.BLACK;
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint shadowPaint;
    /**
     * Null after the no-argument constructor until setOrientation or fromJson assigns it.
     */
    private Orientation orientation;

    /**
     * shadowPaint is created before setShapeColor and setShadowColor, which both write to it;
     * shape color goes first so the black shadow combines with white.
     */
    public LineElement() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getLineWidth());
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(getLineWidth());
        setShapeColor(Color.WHITE);
        setShadowColor(Color.BLACK);
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Both paints get the width, so shadow and line always have the same thickness.
     */
    @Override
    public void setLineWidth(int lineWidth) {
        strokePaint.setStrokeWidth(lineWidth);
        shadowPaint.setStrokeWidth(lineWidth);
        this.lineWidth = lineWidth;
    }

    @Override
    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * Only the long axis is adjustable: height for vertical lines, width for horizontal ones; with
     * no orientation neither is.
     */
    @Override
    public boolean isHeightAdjustable() {
        return this.orientation == Orientation.VERTICAL;
    }

    @Override
    public boolean isWidthAdjustable() {
        return this.orientation == Orientation.HORIZONTAL;
    }


    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public LineElement(String elementMeaningCode, Orientation orientation) {
        this();
        this.setElementMeaning(elementMeaningCode);
        // Set directly; reset depends on it, so it must be set before reset runs.
        this.orientation = orientation;
    }

    @Override
    public void drawElement(Canvas canvasToDrawOn, float density, WidgetDrawState drawState) {

        int x0, x1;
        int y0, y1;
        Rect bounds = getBounds();
        // Any orientation other than HORIZONTAL, including null, is drawn as a vertical line.
        if (getOrientation() == Orientation.HORIZONTAL) {
            // Center row, truncated: top 37 and height 30 give y = 52.
            y0 = y1 = bounds.top + bounds.height() / 2;
            x0 = bounds.left;
            x1 = bounds.right;
            // Shadow drawn first, so the line covers it.
            if (isShadow()) {
                canvasToDrawOn.save();
                canvasToDrawOn.translate(1.5f * density, 1.5f * density);
                canvasToDrawOn.drawLine(x0, y0, x1, y1, shadowPaint);
                canvasToDrawOn.restore();
            }
            canvasToDrawOn.drawLine(x0, y0, x1, y1, strokePaint);
        } else {
            x0 = x1 = bounds.left + bounds.width() / 2;
            y0 = bounds.top;
            y1 = bounds.bottom;
            if (isShadow()) {
                canvasToDrawOn.save();
                canvasToDrawOn.translate(1.5f * density, 1.5f * density);
                canvasToDrawOn.drawLine(x0, y0, x1, y1, shadowPaint);
                canvasToDrawOn.restore();
            }
            canvasToDrawOn.drawLine(x0, y0, x1, y1, strokePaint);
        }
    }


    @Override
    public void setShapeColor(int shapeColor) {
        strokePaint.setColor(shapeColor);
        // The shadow paint's color is recomputed from its current color and the new line color
        // through ColorUtils.withAlphaFrom.
        shadowPaint.setColor(ColorUtils.withAlphaFrom(shadowPaint.getColor(), shapeColor));
        this.shapeColor = shapeColor;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowPaint.setColor(ColorUtils.withAlphaFrom(this.shadowColor, shapeColor));
    }

    @Override
    public int getShapeColor() {
        return shapeColor;
    }

    /**
     * Shrinks the box to a 30-pixel-thick strip around the line's center, keeping its length.
     * Example: bounds (5,5,100,100) horizontal gives (5,37,100,67).
     */
    @Override
    public void reset() {
        Rect bounds = getBounds();
        int halfThickness = 15;
        if (getOrientation() == Orientation.HORIZONTAL) {
            int y = bounds.top + bounds.height() / 2;
            setBounds(new Rect(
                    bounds.left,
                    y - halfThickness,
                    bounds.right,
                    y + halfThickness));
        } else {
            int x = bounds.left + bounds.width() / 2;
            setBounds(new Rect(
                    x - halfThickness,
                    bounds.top,
                    x + halfThickness,
                    bounds.bottom));
        }
    }

    /**
     * Orientation defaults to HORIZONTAL and width to 2 when absent; shadow color is set after
     * line color so it combines with the loaded color. A missing code, lineColor or shadow throws
     * JSONException, which is only logged and leaves later fields unset; an unknown orientation
     * name throws IllegalArgumentException past this catch.
     */
    @Override
    public void fromJson(JSONObject obj) {
        super.fromJson(obj);
        try {
            setCode(obj.getString("code"));
            setShapeColor(obj.getInt("lineColor"));
            setShadow(obj.getBoolean("shadow"));
            setOrientation(Orientation.valueOf(obj.optString("lineOrientation", Orientation.HORIZONTAL.toString())));
            setLineWidth(obj.optInt("lineWidth", 2));
            setShadowColor(obj.optInt("shadowColor", Color.BLACK));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + obj, e);
        }

    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // Code and elementType are written as fixed strings, whatever code fromJson loaded.
            obj.put("code", "lineElement");
            obj.put("elementType", "lineElement");
            obj.put("lineOrientation", getOrientation().toString());
            obj.put("lineColor", getShapeColor());
            obj.put("shadow", isShadow());
            obj.put("lineWidth", getLineWidth());
            obj.put("shadowColor", getShadowColor());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + LineElement.class.getName(), e);
        }
        return obj;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Gives the copy its own paints; setLineWidth and the color setters then restore stroke
        // width and colors on them.
        LineElement obj = (LineElement) super.clone();
        obj.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        obj.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        obj.setShapeColor(getShapeColor());
        obj.setShadow(isShadow());
        obj.setOrientation(getOrientation());
        obj.setLineWidth(getLineWidth());
        obj.setShadowColor(getShadowColor());
        return obj;
    }

    /**
     * Applies only to horizontal lines and keeps the left edge: left 5 and w 120 give right 125;
     * other orientations ignore the call.
     */
    @Override
    public void setWidth(int w) {
        if (this.orientation == Orientation.HORIZONTAL) {
            Rect bounds = getBounds();
            Rect newBounds = new Rect(bounds.left, bounds.top, bounds.left + w, bounds.bottom);
            setBounds(newBounds);
        }
    }

    /**
     * Applies only to vertical lines and keeps the top edge; other orientations ignore the call.
     */
    @Override
    public void setHeight(int h) {
        if (this.orientation == Orientation.VERTICAL) {
            Rect bounds = getBounds();
            Rect newBounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.top + h);
            setBounds(newBounds);
        }
    }

    @Override
    public void scale(float factor) {
        super.scale(factor);
        // Truncating cast with no lower bound: width 1 scaled by 0.5 becomes 0.
        setLineWidth((int) (getLineWidth() * factor));
    }

    @Override
    public ElementType getType() {
        // Anything other than VERTICAL, including null, reports HORIZONTAL_LINE.
        return orientation == Orientation.VERTICAL ? ElementType.VERTICAL_LINE : ElementType.HORIZONTAL_LINE;
    }
}
