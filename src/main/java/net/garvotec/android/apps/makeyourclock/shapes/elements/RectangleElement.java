/*
 * Draws a rectangle over the element's bounds, either with a cached nine-patch drawable when the
 * chosen background names a drawable resource, or with a fill or stroke paint plus an optional
 * shadow. The colors live both in int fields and inside the two Paint objects. setShapeColor and
 * setShadowColor keep them in step, so the paint colors must change only through those setters.
 * The shape round-trips through JSON, clones with fresh paints, and scales its line width along
 * with its bounds.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Indexed;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResourcesElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.SelectableShape;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Sizable;
import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleBackground;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rectangle drawn either from a nine-patch background or as a plain shape. getLineWidth() holds the
 * stroke width, and isShadow() decides whether a shadow is drawn.
 */
public class RectangleElement extends SelectableShape implements Bounded, Sizable, Indexed, ElementHolder, ResourcesElement {
    /**
     * Held alongside the fill paint's color so getShapeColor and toJson report the value last set.
     */
    private int rectColor;
    private int shadowColor;
    private RectangleBackground background = RectangleBackground.SOLID_COLOR;
    private int lineWidth;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint shadowPaint;
    private Resources resources;
    /**
     * Loaded lazily on first draw and cleared by setElement, so a changed background is reloaded
     * on the next draw.
     */
    private NinePatchDrawable backgroundDrawable;

    /**
     * Creates the element with the same default paints and colors as the no-argument constructor,
     * then sets its meaning.
     */
    public RectangleElement(String elementMeaning) {
        this();
        setElementMeaning(elementMeaning);
    }

    public RectangleElement() {
        fillPaint.setStyle(Paint.Style.FILL);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        // shadowColor is still 0 at this point. setShapeColor(-1) then gives the fill opaque white and
        // recomputes the shadow paint from rectColor.
        shadowPaint.setColor(getShadowColor());
        setShapeColor(-1);
    }

    @Override
    public RectangleBackground getElement() {
        return background;
    }

    @Override
    public void setElement(RectangleBackground value) {
        this.background = value;
        // Drops the cached nine-patch so it cannot outlive the background it came from.
        backgroundDrawable = null;
    }

    @Override
    public void drawElement(Canvas canvas, float zoomFactor, WidgetRenderer.WidgetDrawState widgetDrawState) {
        // A non-null nine-patch takes over completely. Shadow, line width and colors are then not
        // used.
        NinePatchDrawable ninePatchDrawable = getNinePatchDrawable();
        Log.v("MakeYourClock", "getNinePatchDrawable() returned " + ninePatchDrawable);
        if (ninePatchDrawable != null) {
            ninePatchDrawable.setBounds(getBounds());
            Log.v("MakeYourClock", "Drawing " + ninePatchDrawable + " to bounds " + getBounds());
            ninePatchDrawable.draw(canvas);
        } else {
            // Outline-only backgrounds are stroked with width getLineWidth(). All others are filled.
            final boolean notFilled = getElement().isOutlineOnly();
            final boolean shadow = isShadow();
            if (shadow) {
                //paint shadow
                shadowPaint.setStyle(notFilled ? Paint.Style.STROKE : Paint.Style.FILL);
                shadowPaint.setStrokeWidth(getLineWidth());
                canvas.save();
                // The shadow is shifted 1.5 times zoom down and right, and uses the same fill or
                // stroke style as the rectangle itself.
                canvas.translate(1.5f * zoomFactor, 1.5f * zoomFactor);
                canvas.drawRect(getBounds(), shadowPaint);
                canvas.restore();
            }
            //paint filled rectangle
            fillPaint.setStyle(notFilled ? Paint.Style.STROKE : Paint.Style.FILL);
            fillPaint.setStrokeWidth(getLineWidth());
            // An outline with line width 0 draws nothing, while a filled rectangle is always
            // drawn. For example, a width of 2 on an outline background gives a 2-pixel border.
            boolean draw = !notFilled || getLineWidth() > 0;
            Log.v("MakeYourClock", "Drawing without 9-patch drawable: " + notFilled + ", draw=" + draw);
            if (draw) {
                canvas.drawRect(getBounds(), fillPaint);
            }
        }

    }

    private NinePatchDrawable getNinePatchDrawable() {
        // For a background with no drawable resource, this returns the field, which stays null.
        // setElement clears it, and it is set only when there is a resource id.
        final Integer idRaw = getElement().getDrawableRes();
        if (idRaw != null) {
            try {
                if (backgroundDrawable == null) {
                    // Needs resources to be set. A missing resource, a null resources object or a
                    // drawable that is not a nine-patch is logged and returns null, so drawing
                    // falls back to the plain rectangle and retries next time.
                    backgroundDrawable = (NinePatchDrawable) resources.getDrawable(idRaw);
                }
            } catch (Exception e) {
                Log.w("MakeYourClock",
                        "Error retrieving 9patch drawable for background " + getElement(), e);
                return null;
            }
        }
        return backgroundDrawable;
    }

    @Override
    public int getShapeColor() {
        return rectColor;
    }

    @Override
    public void setShapeColor(int rectColor) {
        fillPaint.setColor(rectColor);
        // The shadow paint's color is rebuilt from its own current color and the new rect color.
        // setShadowColor instead rebuilds it from the stored shadowColor.
        shadowPaint.setColor(ColorUtils.withAlphaFrom(shadowPaint.getColor(), rectColor));
        this.rectColor = rectColor;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowPaint.setColor(ColorUtils.withAlphaFrom(this.shadowColor, rectColor));
    }

    @Override
    public void reset() {

    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        super.fromJson(jsonObject);
        try {
            setCode(jsonObject.getString("code"));
            // A missing "code", "rectColor" or "shadow" throws, and every later setter is skipped.
            // Background and line width then keep their current values.
            setShapeColor(jsonObject.getInt("rectColor"));
            // Runs after setShapeColor, so the shadow paint is built from the rectColor just loaded. A
            // missing shadow color defaults to black.
            setShadowColor(jsonObject.optInt("shadowColor", Color.BLACK));
            setShadow(jsonObject.getBoolean("shadow"));
            RectangleBackground rectangleBackground = RectangleBackground.valueOf(
                    jsonObject.optString("background", RectangleBackground.SOLID_COLOR.toString()));
            Log.v("MakeYourClock", "&&&& demarshalling rectangleBackground to " + rectangleBackground);
            setElement(rectangleBackground);
            // Files without a line width load with width 1.
            setLineWidth(jsonObject.optInt("lineWidth", 1));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + jsonObject, e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // The code is always written as "rectangleElement", whatever getCode() holds, so a
            // reloaded element gets that code.
            jsonObject.put("code", "rectangleElement");
            jsonObject.put("elementType", "rectangleElement");
            jsonObject.put("shadow", isShadow());
            jsonObject.put("rectColor", getShapeColor());
            String rectangleBackground = getElement().toString();
            Log.v("MakeYourClock", "&&&& marshalling background to " + rectangleBackground);
            jsonObject.put("background", rectangleBackground);
            jsonObject.put("lineWidth", getLineWidth());
            jsonObject.put("shadowColor", getShadowColor());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + RectangleElement.class.getName(), e);
        }
        return jsonObject;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        RectangleElement rectangleElement = (RectangleElement) super.clone();
        // super.clone() would share the Paint objects, so restyling the copy would change the
        // original. The setters below fill the new paints, and setShapeColor has to run before
        // setShadowColor.
        rectangleElement.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectangleElement.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectangleElement.setShapeColor(getShapeColor());
        rectangleElement.setShadow(isShadow());
        rectangleElement.setElement(getElement());
        rectangleElement.setResources(getResources());
        rectangleElement.setLineWidth(getLineWidth());
        rectangleElement.setShadowColor(getShadowColor());
        return rectangleElement;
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
    public String toString() {
        return "RectangleElement{" +
                "color=" + rectColor +
                ", background=" + background +
                ", lineWidth=" + lineWidth +
                '}';
    }

    @Override
    public ElementType getType() {
        return ElementType.RECTANGLE;
    }

    @Override
    public void scale(float scaleDiff) {
        super.scale(scaleDiff);
        // The scaled width is truncated to an int. For example, 3 scaled by 1.5 becomes 4, and 1
        // scaled by 0.5 becomes 0, which makes an outline background draw nothing.
        setLineWidth((int) (getLineWidth() * scaleDiff));
    }


}
