/*
 * Base for shapes that display a percentage. drawContent turns percent into an angle and looks for
 * an already rendered bitmap in a class-wide cache keyed on shape class, size, shadow, angle, line
 * width and colours. On a miss it asks the subclass's drawBitmap to paint a new bitmap, and in
 * both cases it copies the bitmap to the position of the bounds. Colours, shadow and line width
 * round-trip as JSON through marshall and demarshall, and updateElement lets providers push a new
 * percent through their callbacks before the next draw.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.AbstractFixedSizeElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ColorCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.FixedSizeElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ResourceRequiringElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.SecondColorCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPercentDisplayingElement extends AbstractFixedSizeElement
        implements FixedSizeElement, ColorCapableElement, ResourceRequiringElement,
        UpdatableElement, SecondColorCapableElement {

    /**
     * This is the default elementType written by marshall, and a subclass can override
     * getElementTypeCode to write a different one.
     */
    public static final String CODE_PERCENT_CIRCLE = "percentCircleElement";

    private static final String JSON_SHADOW = "shadow";
    private static final String JSON_SHADOW_COLOR = "shadowColor";
    private static final String JSON_COLOR = "shapeColor";
    private static final String JSON_LINE_WIDTH = "lineWidth";
    private static final String JSON_SECOND_COLOR = "secondColor";
    /**
     * shadowColor is always recomputed through ColorUtils.replaceAlpha from the current color, so
     * it depends on color having been set first.
     */
    private int color;
    private int shadowColor;
    private String editDialogCode;


    /**
     * Shared by every instance and every subclass. The SoftReference lets the garbage collector
     * reclaim bitmaps under memory pressure, and drawContent then redraws them. Entries are never
     * removed, so the keys stay in the map.
     */
    private static Map<CacheKey, SoftReference<Bitmap>> bitmapsCache = new HashMap<CacheKey, SoftReference<Bitmap>>();
    private Resources resources;
    /**
     * A new element starts with a line width of 2, but demarshall uses 1 when the JSON has no
     * lineWidth.
     */
    private int lineWidth = 2;
    /**
     * Stored without a range check, and 100 maps to a full 360-degree angle.
     */
    private int percent = 100;
    private int secondColor;

    /**
     * Value key for the bitmap cache. Two elements share a bitmap only when all nine fields match,
     * and clazz keeps different subclasses apart.
     */
    private class CacheKey {
        private Class<? extends AbstractPercentDisplayingElement> clazz;
        private int width;
        private int height;
        private boolean shadow;
        private int percentAngle;
        private int lineWidth;
        private int shadowColor;
        private int color;
        private int secondColor;

        public CacheKey(Class<? extends AbstractPercentDisplayingElement> clazz, int width, int height,
                        boolean shadow, int percentAngle, int lineWidth, int shadowColor, int color, int secondColor) {
            this.clazz = clazz;
            this.width = width;
            this.height = height;
            this.shadow = shadow;
            this.percentAngle = percentAngle;
            this.lineWidth = lineWidth;
            this.shadowColor = shadowColor;
            this.color = color;
            this.secondColor = secondColor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CacheKey cacheKey = (CacheKey) o;

            if (color != cacheKey.color) return false;
            if (height != cacheKey.height) return false;
            if (lineWidth != cacheKey.lineWidth) return false;
            if (percentAngle != cacheKey.percentAngle) return false;
            if (secondColor != cacheKey.secondColor) return false;
            if (shadow != cacheKey.shadow) return false;
            if (shadowColor != cacheKey.shadowColor) return false;
            if (width != cacheKey.width) return false;
            if (clazz != null ? !clazz.equals(cacheKey.clazz) : cacheKey.clazz != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A standard 31-multiplier hash over the same fields that equals compares, so equal
            // keys hash alike.
            int result = clazz != null ? clazz.hashCode() : 0;
            result = 31 * result + width;
            result = 31 * result + height;
            result = 31 * result + (shadow ? 1 : 0);
            result = 31 * result + percentAngle;
            result = 31 * result + lineWidth;
            result = 31 * result + shadowColor;
            result = 31 * result + color;
            result = 31 * result + secondColor;
            return result;
        }
    }

    public AbstractPercentDisplayingElement() {
        setColor(Color.WHITE);
        setSecondColor(Color.GRAY);
        setShadowColor(Color.BLACK);
    }

    @Override
    public final void drawContent(Canvas c, float scale, ClockRenderer.DrawingContext context) {
        // Integer math truncates: 37 percent gives 360 * 37 / 100 = 13320 / 100 = 133 degrees, and
        // a percent above 100 gives more than 360.
        int percentAngle = 360 * percent / 100;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        CacheKey cacheKey = new CacheKey(this.getClass(), width, height, isShadow(), percentAngle, getLineWidth(),
                getShadowColor(), getColor(), getSecondColor());
        Bitmap b;
        SoftReference<Bitmap> cacheBitmap = bitmapsCache.get(cacheKey);
        // A miss covers both an absent entry and an entry whose bitmap was collected. createBitmap
        // throws if the bounds have zero width or height.
        if (cacheBitmap == null || cacheBitmap.get() == null) {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(b);
            // The subclass draws at the bitmap's own origin, so the cached image does not depend
            // on where the element sits.
            Rect newBounds = new Rect(0, 0, width, height);
            drawBitmap(bitmapCanvas, scale, getLineWidth(), percentAngle, newBounds, isShadow(),
                    getShadowColor(), getColor(), getSecondColor());
            bitmapsCache.put(cacheKey, new SoftReference<Bitmap>(b));
        } else {
            b = cacheBitmap.get();
        }
        // save and restore undo the translation, so later drawing on c is not shifted.
        c.save();
        c.translate(bounds.left, bounds.top);
        c.drawBitmap(b, 0, 0, null);
        c.restore();
    }

    protected abstract void drawBitmap(Canvas c, float scale, int lineWidth, int percentAngle, Rect drawingArea,
                                       boolean shadow, int shadowColor, int color, int secondColor);

    /**
     * Insets the area so that a stroke of lineWidth stays inside it. For lineWidth 2, scale 1 and
     * a 60x60 area, left and top are 1.5 and right and bottom are 60 - 1 - 2 - 0.5 = 56.5. Right
     * and bottom halve lineWidth with integer division, so an odd width such as 3 subtracts 1
     * there but adds 2.0 on the left and top.
     */
    protected RectF computeNewBounds(float scale, int lineWidth, Rect bounds) {
        RectF r = new RectF(lineWidth / 2.0f + 0.5f,
                lineWidth / 2.0f + 0.5f, bounds.width() - lineWidth / 2 - scale * 2 - 0.5f, bounds.height() - lineWidth / 2 - scale * 2 - 0.5f);
        return r;
    }

    /**
     * Recomputes shadowColor from the new color. The constructor, demarshall and clone all set
     * color before shadow color for this reason.
     */
    @Override
    public void setColor(int color) {
        this.color = color;
        this.shadowColor = ColorUtils.replaceAlpha(shadowColor, this.color);
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = ColorUtils.replaceAlpha(shadowColor, this.color);
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * There is nothing to measure, because drawContent sizes the bitmap straight from the current
     * bounds.
     */
    @Override
    public void pack() {
    }

    @Override
    public void demarshall(JSONObject s) {
        super.demarshall(s);
        // code, shapeColor and shadow are required. A missing one throws JSONException, which is
        // logged, and every field after it in this block keeps its previous value. shadowColor,
        // lineWidth and secondColor fall back to defaults when absent.
        try {
            setCode(s.getString("code"));
            setColor(s.getInt(JSON_COLOR));
            setShadowColor(s.optInt(JSON_SHADOW_COLOR, 0xFF000000));
            setShadow(s.getBoolean(JSON_SHADOW));
            setLineWidth(s.optInt(JSON_LINE_WIDTH, 1));
            setSecondColor(s.optInt(JSON_SECOND_COLOR, 0xFF888888));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + s, e);
        }
    }

    @Override
    public JSONObject marshall() {
        // Writes the keys that demarshall reads, plus elementType from getElementTypeCode. A
        // failure is logged and the partly filled object is still returned.
        JSONObject jsonObject = super.marshall();
        try {
            jsonObject.put("code", getCode());
            jsonObject.put("elementType", getElementTypeCode());
            jsonObject.put(JSON_SHADOW, isShadow());
            jsonObject.put(JSON_COLOR, getColor());
            jsonObject.put(JSON_LINE_WIDTH, getLineWidth());
            jsonObject.put(JSON_SHADOW_COLOR, getShadowColor());
            jsonObject.put(JSON_SECOND_COLOR, getSecondColor());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + CircleElement.class.getName(),
                    e);
        }
        return jsonObject;
    }

    protected String getElementTypeCode() {
        return CODE_PERCENT_CIRCLE;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies the drawing settings through the setters, setting color before shadow color so
        // that replaceAlpha works against the copied color.
        AbstractPercentDisplayingElement el = (AbstractPercentDisplayingElement) super.clone();
        el.setColor(getColor());
        el.setShadow(isShadow());
        el.setLineWidth(getLineWidth());
        el.setShadowColor(getShadowColor());
        el.setSecondColor(getSecondColor());
        return el;
    }

    /**
     * No range check is made, and a changed width produces a new cache key and therefore a fresh
     * bitmap on the next draw.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Takes effect on the next drawContent call, which derives a new angle from it.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setEditDialogCode(String editDialogCode) {
        this.editDialogCode = editDialogCode;
    }

    @Override
    public String getEditDialogCode() {
        return editDialogCode;
    }

    @Override
    public void setResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    /**
     * Calls forwardProcessing with this element on every callback in the given order, and with no
     * callbacks it does nothing. OtherElementsProvider's visual callback uses this path to set
     * percent.
     */
    @Override
    public void updateElement(ElementsGroup.UpdateCallback... callback) {
        for (ElementsGroup.UpdateCallback cb : callback)
            cb.forwardProcessing(this);
    }

    @Override
    public int getSecondColor() {
        return secondColor;
    }

    @Override
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }
}
