/*
 * Draws a circle centered in the element's bounds, either as an outline (wire frame) or filled,
 * with an optional drop shadow offset down and right by 1.5 density units. fillPaint carries the
 * shape color and strokePaint the shadow color; the color setters keep both paints in step with
 * the stored fields, and drawElement sets style and stroke width on every call. Color, shadow,
 * background style and line width round-trip through fromJson and toJson, and clone gives the copy
 * its own paints.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleStyle;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;
import net.garvotec.android.apps.makeyourclock.editor.shapes.FlagHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Indexed;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResourcesElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ModelProperty;
import net.garvotec.android.apps.makeyourclock.editor.shapes.SelectableShape;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer.WidgetDrawState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Colors: <ul> <li>background</li> <li>line</li> <li>shadow</li> </ul>
 */
public class CircleElement extends SelectableShape implements Bounded, FlagHolder, Indexed, ResourcesElement, ModelProperty {


    private int lineWidth = 2;
    private int shapeColor;
    private int shadowColor;

    /**
     * Field default is WIRE_FRAME, but fromJson falls back to SOLID_COLOR when the key is absent.
     */
    private RectangleStyle background = RectangleStyle.WIRE_FRAME;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only to paint the shadow, despite its name.
     */
    private Paint strokePaint;
    private Resources resources;

    /**
     * strokePaint must exist before setShapeColor runs, because setShapeColor also writes its
     * color.
     */
    public CircleElement() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(getShadowColor());
        setShapeColor(Color.WHITE);
    }

    public CircleElement(String elementMeaning) {
        this();
        this.setElementMeaning(elementMeaning);
    }


    @Override
    public void drawElement(Canvas canvasToDrawOn, float density, WidgetDrawState drawState) {
        boolean wireFrame = getBackground().isOutlineOnly();
        Rect rect = getBounds();
        int x0 = rect.centerX();
        int y0 = rect.centerY();
        // Half the shorter side, truncated: a 100x61 box gives radius 30, so the circle fits the
        // shorter axis.
        int radius = Math.min(rect.width(), rect.height()) / 2;
        // Shadow is drawn first, with the same style and width as the main circle, so the circle
        // covers it.
        if (isShadow()) {
            strokePaint.setStyle(wireFrame ? Paint.Style.STROKE : Paint.Style.FILL);
            strokePaint.setStrokeWidth(getLineWidth());
            canvasToDrawOn.save();
            canvasToDrawOn.translate(1.5f * density, 1.5f * density);
            canvasToDrawOn.drawCircle(x0, y0, radius, strokePaint);
            canvasToDrawOn.restore();
        }
        if (wireFrame) {
            fillPaint.setStyle(Paint.Style.STROKE);
        } else {
            fillPaint.setStyle(Paint.Style.FILL);
        }
        fillPaint.setStrokeWidth(getLineWidth());
        // Outline circles are skipped at line width 0; filled circles are always drawn.
        if (wireFrame ? getLineWidth() > 0 : true) {
            canvasToDrawOn.drawCircle(x0, y0, radius, fillPaint);
        }
    }

    @Override
    public void setShapeColor(int shapeColor) {
        fillPaint.setColor(shapeColor);
        // The shadow paint's color is recomputed from its current color and the new shape color
        // through ColorUtils.withAlphaFrom.
        strokePaint.setColor(ColorUtils.withAlphaFrom(strokePaint.getColor(), shapeColor));
        this.shapeColor = shapeColor;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        strokePaint.setColor(ColorUtils.withAlphaFrom(this.shadowColor, shapeColor));
    }

    @Override
    public int getShapeColor() {
        return shapeColor;
    }

    @Override
    public void reset() {
        // nothing
    }

    /**
     * A missing code, shapeColor or shadow throws JSONException, which is only logged and leaves
     * the later fields unread. An unknown background name makes RectangleStyle.valueOf throw
     * IllegalArgumentException, which this catch does not handle. A missing lineWidth becomes 1.
     */
    @Override
    public void fromJson(JSONObject obj) {
        super.fromJson(obj);
        try {
            setCode(obj.getString("code"));
            setShapeColor(obj.getInt("shapeColor"));
            setShadowColor(obj.optInt("shadowColor", Color.BLACK));
            setShadow(obj.getBoolean("shadow"));
            setBackground(RectangleStyle.valueOf(obj.optString("background", RectangleStyle.SOLID_COLOR.toString())));
            setLineWidth(obj.optInt("lineWidth", 1));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + obj, e);
        }

    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // Code and elementType are written as fixed strings, whatever code fromJson loaded.
            obj.put("code", "circleElement");
            obj.put("elementType", "circleElement");
            obj.put("shadow", isShadow());
            obj.put("shapeColor", getShapeColor());
            obj.put("background", getBackground().toString());
            obj.put("lineWidth", getLineWidth());
            obj.put("shadowColor", getShadowColor());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + CircleElement.class.getName(), e);
        }
        return obj;
    }

    /**
     * Fresh paints replace the ones the copy would otherwise hold; the setters then push the
     * colors into them, and drawElement supplies style and stroke width on each draw.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        CircleElement obj = (CircleElement) super.clone();
        obj.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        obj.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        obj.setShapeColor(getShapeColor());
        obj.setShadow(isShadow());
        obj.setBackground(getBackground());
        obj.setResources(getResources());
        obj.setLineWidth(getLineWidth());
        obj.setShadowColor(getShadowColor());
        return obj;
    }

    @Override
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public int getLineWidth() {
        return lineWidth;
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public void setResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    public RectangleStyle getBackground() {
        return background;
    }

    @Override
    public void setBackground(RectangleStyle background) {
        this.background = background;
    }

    @Override
    public ElementType getType() {
        return ElementType.CIRCLE;
    }

    @Override
    public void scale(float factor) {
        super.scale(factor);
        // Integer cast truncates: width 3 scaled by 0.5 becomes 1; a nonzero width is kept at least 1, so
        // a wire-frame circle is still drawn.
        setLineWidth(Math.max(getLineWidth() > 0 ? 1 : 0, (int) (getLineWidth() * factor)));
    }
}
