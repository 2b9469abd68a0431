/*
 * Draws a rectangle element of a clock layout and saves its settings to and from JSON. When the
 * chosen background names a nine-patch drawable, that drawable is stretched over the bounds.
 * Otherwise a plain rectangle is drawn, filled or outlined, with an optional offset shadow drawn
 * first. Two cached paints, paint and shadowPaint, are kept in step by setColor and
 * setShadowColor. The nine-patch is loaded lazily through resources, which must be set before such
 * a background is drawn, and setBackground clears that cache.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.AbstractFixedSizeElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ColorCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.FixedSizeElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.LineWidthCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.RectangleBackgroundCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ResourceRequiringElement;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;
import net.garvotec.android.apps.makeyourclock.model.enums.RectangleBackground;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONException;
import org.json.JSONObject;

public class RectangleElement extends AbstractFixedSizeElement implements FixedSizeElement, ColorCapableElement,
        RectangleBackgroundCapableElement, ResourceRequiringElement, LineWidthCapableElement {
    /**
     * Written under both the "code" and "elementType" keys by marshall.
     */
    public static final String CODE_RECTANGLE = "rectangleElement";
    private static final String JSON_COLOR = "rectColor";
    private static final String JSON_SHADOW = "shadow";
    private static final String JSON_BACKGROUND = "background";
    private static final String JSON_LINE_WIDTH = "lineWidth";
    private static final String JSON_SHADOW_COLOR = "shadowColor";
    private RectangleBackground background = RectangleBackground.SOLID_COLOR;
    private int color;
    /**
     * Cached. Not marshalled.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its color is derived from both the shadow color and the main color through
     * ColorUtils.replaceAlpha, so it is recomputed whenever either of them changes.
     */
    private Paint shadowPaint;
    /**
     * Line & border width.
     */
    private int lineWidth;
    /**
     * Needed for loading the 9patch drawable of the background.
     */
    private Resources resources;
    /**
     * Loaded on first draw when the background has a drawable id, then reused until setBackground
     * sets it back to null.
     */
    private NinePatchDrawable ninePatchDrawable;
    private int shadowColor;

    public RectangleElement(String elementMeaning) {
        this();
        setElementMeaning(elementMeaning);
    }

    /**
     * shadowPaint must exist before setColor runs, because setColor writes to it. At this point
     * shadowColor is still 0, so the shadow paint starts from 0 before setColor(Color.WHITE) mixes
     * in the main color.
     */
    public RectangleElement() {
        super();
        paint.setStyle(Style.FILL);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Style.FILL);
        shadowPaint.setColor(getShadowColor());
        setColor(Color.WHITE);
    }

    public RectangleBackground getBackground() {
        return background;
    }

    public void setBackground(RectangleBackground background) {
        this.background = background;
        // Dropping the cached drawable makes the next draw load the one that belongs to the new
        // background.
        this.ninePatchDrawable = null;
    }

    /**
     * The shadow is the same rectangle shifted down and right by 1.5 * mScale, so a scale of 2
     * gives a 3-pixel offset. save and restore undo that shift before the main rectangle is drawn.
     * Style and stroke width are set again on every draw, so outline-type backgrounds stroke the
     * rectangle and the others fill it.
     */
    public void drawContent(Canvas c, float mScale, ClockRenderer.DrawingContext drawingContext) {
        NinePatchDrawable npd = getNinePatchDrawable();
        if (npd != null) {
            npd.setBounds(getBounds());
            npd.draw(c);
        } else {
            boolean allowLineWidth = getBackground().isAllowLineWidth();
            if (isShadow()) {
                shadowPaint.setStyle(allowLineWidth ? Style.STROKE : Style.FILL);
                shadowPaint.setStrokeWidth(getLineWidth());
                c.save();
                c.translate(1.5f * mScale, 1.5f * mScale);
                c.drawRect(getBounds(), shadowPaint);
                c.restore();
            }
            paint.setStyle(allowLineWidth ? Style.STROKE : Style.FILL);
            paint.setStrokeWidth(getLineWidth());
            // For outline backgrounds, a width of 0 skips drawing, because Android would otherwise
            // draw a zero-width stroke as a hairline. Filled backgrounds are always drawn.
            if (allowLineWidth ? getLineWidth() > 0 : true) {
                c.drawRect(getBounds(), paint);
            }
        }
    }

    /**
     * Returns null when the background has no drawable id, or when loading fails: null resources,
     * a missing resource or a drawable that is not a nine-patch. drawContent then falls back to
     * the plain rectangle. A failed load is not cached, so it is tried again on every draw.
     */
    private NinePatchDrawable getNinePatchDrawable() {
        Integer ninePatchDrawableId = getBackground().getNinePatchDrawableId();
        if (ninePatchDrawableId != null) {
            try {
                if (ninePatchDrawable == null) {
                    ninePatchDrawable = (NinePatchDrawable) resources.getDrawable(ninePatchDrawableId);
                }
            } catch (Exception exc) {
                Log.w("MakeYourClock", "Error retrieving 9patch drawable for background " + getBackground(), exc);
                return null;
            }
        }
        return ninePatchDrawable;
    }

    /**
     * The shadow paint is rebuilt from its current color and the new main color, so the main
     * color's change is carried into the shadow.
     */
    public void setColor(int color) {
        paint.setColor(color);
        shadowPaint.setColor(ColorUtils.replaceAlpha(shadowPaint.getColor(), color));
        this.color = color;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * Reads this.color, so the main color has to be set first for the shadow paint to come out
     * right.
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
        shadowPaint.setColor(ColorUtils.replaceAlpha(shadowColor, this.color));
    }

    public int getColor() {
        return color;
    }

    @Override
    public void pack() {
    }

    /**
     * code, rectColor and shadow are required: a missing one makes the getter throw, the error is
     * logged, and the remaining setters are skipped. Setters that already ran keep their values.
     * Missing optional keys default to black shadow, SOLID_COLOR and a line width of 1. setColor
     * comes before setShadowColor because the latter mixes in the current color.
     */
    @Override
    public void demarshall(JSONObject json) {
        super.demarshall(json);
        try {
            setCode(json.getString("code"));
            setColor(json.getInt(JSON_COLOR));
            setShadowColor(json.optInt(JSON_SHADOW_COLOR, Color.BLACK));
            setShadow(json.getBoolean(JSON_SHADOW));
            setBackground(RectangleBackground.valueOf(json.optString(JSON_BACKGROUND, RectangleBackground.SOLID_COLOR.toString())));
            setLineWidth(json.optInt(JSON_LINE_WIDTH, 1));
        } catch (JSONException exc) {
            Log.e("MakeYourClock", "Error demarshalling " + json, exc);
        }
    }

    /**
     * Writes every key that demarshall reads back, with the background stored by its enum name.
     */
    @Override
    public JSONObject marshall() {
        final JSONObject jsonObject = super.marshall();
        try {
            jsonObject.put("code", CODE_RECTANGLE);
            jsonObject.put("elementType", CODE_RECTANGLE);
            jsonObject.put(JSON_SHADOW, isShadow());
            jsonObject.put(JSON_COLOR, getColor());
            jsonObject.put(JSON_BACKGROUND, getBackground().toString());
            jsonObject.put(JSON_LINE_WIDTH, getLineWidth());
            jsonObject.put(JSON_SHADOW_COLOR, getShadowColor());
        } catch (JSONException exc) {
            Log.e("MakeYourClock", "Error marshalling " + RectangleElement.class.getName(), exc);
        }
        return jsonObject;
    }

    /**
     * Fresh Paint objects keep the copy's color changes from touching this element's paints. The
     * setters then rebuild both paints, color before shadow color as in demarshall, and
     * setBackground starts the copy with an empty nine-patch cache.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final RectangleElement rectangleElement = (RectangleElement) super.clone();
        rectangleElement.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectangleElement.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectangleElement.setColor(getColor());
        rectangleElement.setShadow(isShadow());
        rectangleElement.setBackground(getBackground());
        rectangleElement.setResources(getResources());
        rectangleElement.setLineWidth(getLineWidth());
        rectangleElement.setShadowColor(getShadowColor());
        return rectangleElement;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String toString() {
        return "RectangleElement{" +
                "color=" + color +
                ", background=" + background +
                ", lineWidth=" + lineWidth +
                '}';
    }

    @Override
    public IconType getIconType() {
        return IconType.RECTANGLE;
    }

    /**
     * The line width is truncated to an int, so a width of 3 scaled by 0.5 becomes 1.
     */
    @Override
    public void scale(float c) {
        super.scale(c);
        setLineWidth((int) (getLineWidth() * c));
    }

}
