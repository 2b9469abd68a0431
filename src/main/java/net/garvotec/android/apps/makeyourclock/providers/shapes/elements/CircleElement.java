/*
 * Draws a circle centred in the element's bounds and stores its settings as JSON. The circle's
 * diameter is the shorter side of the bounds. The shape background decides whether the circle is a
 * ring stroked with the line width or a filled disc. drawContent reapplies that style and the
 * width to both paints on every call, so changing the background or width needs no other step. The
 * main color and the shadow color both feed the shadow paint: setColor and setShadowColor each
 * recompute it through ColorUtils.replaceAlpha, so the main color has to be set before the shadow
 * color. demarshall and clone keep that order, and clone gives the copy its own paints.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.AbstractFixedSizeElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ColorCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.FixedSizeElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.LineWidthCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ResourceRequiringElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ShapeBackgroundCapableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;
import net.garvotec.android.apps.makeyourclock.model.enums.ShapeBackground;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulates properties and behavior of a circle graphical element.
 */
public class CircleElement extends AbstractFixedSizeElement implements FixedSizeElement, ColorCapableElement,
        ResourceRequiringElement, LineWidthCapableElement, ShapeBackgroundCapableElement {
    /**
     * Written as both "code" and "elementType" by marshall, whatever code the element currently
     * holds.
     */
    public static final String CODE_CIRCLE = "circleElement";
    /**
     * Keys of the JSON form. marshall writes all five; demarshall supplies defaults only for
     * background, line width and shadow color, and requires the other two.
     */
    private static final String JSON_BACKGROUND = "background";
    private static final String JSON_COLOR = "shapeColor";
    private static final String JSON_LINE_WIDTH = "lineWidth";
    private static final String JSON_SHADOW = "shadow";
    private static final String JSON_SHADOW_COLOR = "shadowColor";
    /**
     * Paint for this element.
     */
    private Paint paint;
    /**
     * Shadow paint of an element.
     */
    private Paint shadowPaint;
    /**
     * Main color for this element.
     */
    private int color;
    /**
     * Line width of the line used for drawing.
     */
    private int lineWidth = 2;
    /**
     * Resources assigned to this element.
     */
    private Resources resources;
    /**
     * Raw shadow color as last set. The shadow paint holds the result of combining this value with
     * the main color, not the value itself.
     */
    private int shadowColor;
    /**
     * How to paint this element.
     */
    private ShapeBackground shapeBackground = ShapeBackground.WIRE_FRAME;

    /**
     * Installs all the stuff needed for masterpiece of vector graphics which is circle.
     */
    public CircleElement() {
        // The shadow paint gets a color before setColor runs, because setColor derives the shadow
        // paint's new color from its current one.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(getShadowColor());
        setColor(Color.WHITE);
    }

    /**
     * Installs all the stuff needed for masterpiece of vector graphics which is circle.
     *
     * @param elementMeaning A meaning for this element.
     */
    public CircleElement(String elementMeaning) {
        this();
        setElementMeaning(elementMeaning);
    }

    @Override
    public void drawContent(Canvas canvas, float density, ClockRenderer.DrawingContext context) {
        // Background types that allow a line width are stroked as a ring using the line width; all
        // others are drawn as filled discs.
        boolean allowLineWidth = getShapeBackground().isAllowLineWidth();
        Rect bounds = getBounds();
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        // Taking the shorter side keeps the circle inside the bounds. For example, bounds 100 wide
        // and 60 high give a diameter of 60 and, by integer division, a radius of 30 around the
        // centre.
        int width = Math.min(bounds.width(), bounds.height());
        if (isShadow()) {
            shadowPaint.setStyle(allowLineWidth ? Paint.Style.STROKE : Paint.Style.FILL);
            shadowPaint.setStrokeWidth(getLineWidth());
            canvas.save();
            // The shadow is the same circle shifted 1.5 density-scaled units right and down.
            // save/restore keeps that shift off the main circle drawn afterwards.
            canvas.translate(1.5f * density, 1.5f * density);
            canvas.drawCircle(centerX, centerY, width / 2, shadowPaint);
            canvas.restore();
        }

        if (allowLineWidth) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setStrokeWidth(getLineWidth());
        // A stroked circle with width 0 is skipped, since Android strokes width 0 as a one-pixel
        // hairline. A filled circle is drawn whatever the width.
        boolean draw = allowLineWidth ? getLineWidth() > 0 : true;
        if (draw) {
            canvas.drawCircle(centerX, centerY, width / 2, paint);
        }
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        // The shadow paint's color is recomputed from its current color and the new main color, so
        // the shadow follows main-color changes.
        shadowPaint.setColor(ColorUtils.replaceAlpha(shadowPaint.getColor(), color));
        this.color = color;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Combines the new shadow color with the current main color, which relies on setColor
        // having already run.
        shadowPaint.setColor(ColorUtils.replaceAlpha(this.shadowColor, this.color));
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * Empty: packing leaves a circle's bounds as they are.
     */
    @Override
    public void pack() {
    }

    @Override
    public void demarshall(JSONObject element) {
        super.demarshall(element);
        // Setters run in this order so the shadow paint is computed against the loaded main color.
        // A missing "code", color or shadow key throws; the exception is logged and every setter
        // after it is skipped, while earlier ones stay applied.
        try {
            setCode(element.getString("code"));
            setColor(element.getInt(JSON_COLOR));
            setShadowColor(element.optInt(JSON_SHADOW_COLOR, Color.BLACK));
            setShadow(element.getBoolean(JSON_SHADOW));
            // An absent background falls back to a solid fill, and an absent line width to 1.
            setShapeBackground(ShapeBackground.valueOf(element.optString(JSON_BACKGROUND, ShapeBackground.SOLID_COLOR.toString())));
            setLineWidth(element.optInt(JSON_LINE_WIDTH, 1));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + element, e);
        }
    }

    @Override
    public JSONObject marshall() {
        JSONObject marshall = super.marshall();
        try {
            // The fixed circle code is written here rather than the value from getCode.
            marshall.put("code", CODE_CIRCLE);
            marshall.put("elementType", CODE_CIRCLE);
            marshall.put(JSON_SHADOW, isShadow());
            marshall.put(JSON_COLOR, getColor());
            marshall.put(JSON_BACKGROUND, getShapeBackground().toString());
            marshall.put(JSON_LINE_WIDTH, getLineWidth());
            marshall.put(JSON_SHADOW_COLOR, getShadowColor());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + CircleElement.class.getName(), e);
        }
        return marshall;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // New paints are created so the copy does not draw with the original's Paint objects. The
        // setters then rebuild their colors, main color before shadow color, and the copy is
        // handed the same Resources object.
        CircleElement clone = (CircleElement) super.clone();
        clone.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clone.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clone.setColor(getColor());
        clone.setShadow(isShadow());
        clone.setShapeBackground(getShapeBackground());
        clone.setResources(getResources());
        clone.setLineWidth(getLineWidth());
        clone.setShadowColor(getShadowColor());
        return clone;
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
    public ShapeBackground getShapeBackground() {
        return shapeBackground;
    }

    @Override
    public void setShapeBackground(ShapeBackground shapeBackground) {
        this.shapeBackground = shapeBackground;
    }

    @Override
    public IconType getIconType() {
        return IconType.CIRCLE;
    }

    @Override
    public void scale(float scale) {
        // The base class does its scaling first; the line width is then scaled below.
        super.scale(scale);
        // Truncation can turn a thin line into 0, e.g. 1 scaled by 0.8 gives 0, so a nonzero width
        // is kept at least 1 and a stroked circle is still drawn.
        int lw = Math.max(getLineWidth() > 0 ? 1 : 0, (int) (getLineWidth() * scale));
        setLineWidth(lw);
    }
}
