/*
 * Base for percentage indicators. drawElement turns the 0–100 percent into an angle on a 0–360
 * scale, has the subclass's drawShape paint into a fresh ARGB bitmap the size of the bounds, then
 * copies that bitmap onto the target canvas at the bounds' top-left corner. Every drawing setting
 * reaches drawShape as an argument. Code, shape, shadow and second colors, line width and the
 * shadow flag are written by toJson and read by fromJson; the subclass chooses how to draw and,
 * through getElementType, the elementType string written to JSON.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.LruCache;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;
import net.garvotec.android.apps.makeyourclock.editor.shapes.SecondColorElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResourcesElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.FlagHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.SelectableShape;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementVisitor;
import net.garvotec.android.apps.makeyourclock.utils.BitmapLruCache;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer.WidgetDrawState;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractPercentElement extends SelectableShape implements Bounded, FlagHolder, ResourcesElement, SecondColorElement, VisitableElement {

    /**
     * Stored only after passing through ColorUtils.withAlphaFrom together with the shape color,
     * both in setShadowColor and whenever setShapeColor changes the shape color.
     */
    private int shadowColor;


    private int lineWidth = 2;
    /**
     * drawElement scales this to a 0–360 angle for 0–100; the setter does not clamp, so 150 gives
     * 540.
     */
    private int percent = 100;

    private int shapeColor;


    private String code;
    private Resources resources;
    private int secondColor;

    /**
     * Shape color is set before shadow color because setShadowColor combines its argument with the
     * current shapeColor; in the other order the black shadow would be combined with the initial
     * zero.
     */
    public AbstractPercentElement() {
        setShapeColor(Color.WHITE);
        setSecondColor(Color.GRAY);
        setShadowColor(Color.BLACK);
    }

    @Override
    public final void drawElement(Canvas canvasToDrawOn, float density, WidgetDrawState state) {

        // Integer arithmetic truncates: percent 25 gives 90, percent 33 gives 11880 / 100 = 118.
        final int percentAngle = percent * 360 / 100;
        Rect finalRect = getBounds();
        int width = finalRect.width();
        int height = finalRect.height();
        // Covers every value passed to drawShape except density: subclass, size, shadow flag,
        // angle, line width and the three colors.
        final CacheKey cacheKey = new CacheKey(getClass(), width, height, isShadow(), percentAngle, getLineWidth(), getShadowColor(), getShapeColor(), getSecondColor());
        Bitmap bitmap = null;

        if (bitmap == null || bitmap.isRecycled()) {
            // Bitmap.createBitmap rejects zero or negative dimensions, so an empty bounds box
            // still gets a 1x1 bitmap, while drawShape is given the true size in rect.
            bitmap = Bitmap.createBitmap(width > 0 ? width : 1, height > 0 ? height : 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rect = new Rect(0, 0, width, height);
            drawShape(canvas, density, getLineWidth(), percentAngle, rect, isShadow(), getShadowColor(), getShapeColor(), getSecondColor());
        }

        // Save/restore keeps the translation from affecting later drawing on the same canvas;
        // drawing at 0,0 in the translated space puts the bitmap at the bounds' top-left.
        canvasToDrawOn.save();
        canvasToDrawOn.translate(finalRect.left, finalRect.top);
        canvasToDrawOn.drawBitmap(bitmap,0,0,null);
        canvasToDrawOn.restore();

    }


    /**
     * Implementations draw in bitmap coordinates: rect starts at 0,0 with the element's width and
     * height, and percentAngle is 0–360 for 0–100 percent.
     */
    protected abstract void drawShape(Canvas canvas, float density, int lineWidth, int percentAngle, Rect rect, boolean shadow, int shadowColor, int color, int secondColor);

    /**
     * Insets the box so a stroke of lineWidth, centered on the oval edge, stays inside the bitmap,
     * and leaves 2*density more at right and bottom for the shadow shifted by 1.5*density.
     * Left/top halve lineWidth as a float, right/bottom as an int: width 100, lineWidth 3, density
     * 1 gives left 2.0 and right 100 - 1 - 2 - 0.5 = 96.5.
     */
    protected RectF getArcBounds(float density, int lineWidth, Rect rect) {
        return new RectF(
                0.5f + (float) lineWidth / 2,
                0.5f + (float) lineWidth / 2,
                rect.width() - lineWidth / 2 - 2 * density - 0.5f,
                rect.height() - lineWidth / 2 - 2 * density - 0.5f);
    }

    /**
     * Recomputes the stored shadow color from its current value and the new shape color, so
     * callers need not set the shadow again after a color change.
     */
    @Override
    public void setShapeColor(int color) {
        shapeColor = color;
        shadowColor = ColorUtils.withAlphaFrom(shadowColor, shapeColor);
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = ColorUtils.withAlphaFrom(shadowColor, shapeColor);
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
     * Fields are read in order inside one try: a missing code, shapeColor or shadow throws
     * JSONException, which is only logged, so every later field keeps its previous value. Shape
     * color comes before shadow color so the shadow combines with the loaded shape color. An
     * absent lineWidth becomes 1 here, not the field's initial 2.
     */
    @Override
    public void fromJson(JSONObject obj) {
        super.fromJson(obj);
        try {
            setCode(obj.getString("code"));
            setShapeColor(obj.getInt("shapeColor"));
            setShadowColor(obj.optInt("shadowColor", Color.BLACK));
            setShadow(obj.getBoolean("shadow"));
            setLineWidth(obj.optInt("lineWidth", 1));
            setSecondColor(obj.optInt("secondColor", Color.GRAY));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + obj, e);
        }

    }

    /**
     * elementType comes from getElementType, so each subclass writes its own string while sharing
     * the other keys.
     */
    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            obj.put("code", getCode());
            obj.put("elementType", getElementType());
            obj.put("shadow", isShadow());
            obj.put("shapeColor", getShapeColor());
            obj.put("lineWidth", getLineWidth());
            obj.put("shadowColor", getShadowColor());
            obj.put("secondColor", getSecondColor());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + CircleElement.class.getName(), e);
        }
        return obj;
    }

    protected String getElementType() {
        return "percentCircleElement";
    }

    /**
     * Re-applies the settings through the setters on the copy; shape color goes before shadow
     * color for the same reason as in the constructor.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AbstractPercentElement obj = (AbstractPercentElement) super.clone();
        obj.setShapeColor(getShapeColor());
        obj.setShadow(isShadow());
        obj.setLineWidth(getLineWidth());
        obj.setShadowColor(getShadowColor());
        obj.setSecondColor(getSecondColor());
        return obj;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getElementCode() {
        return getCode();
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
     * Calls each visitor once with this element, in argument order; with no visitors nothing
     * happens.
     */
    @Override
    public void addItems(ElementVisitor... visitors) {
        for (ElementVisitor visitor : visitors) {
            visitor.visit(this);
        }
    }

    @Override
    public int getSecondColor() {
        return secondColor;
    }

    @Override
    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }

    /**
     * Static, so one cache is shared by every percent element of every subclass; the class field
     * in CacheKey keeps subclasses apart. The size argument 5 * 1024 * 1024 is interpreted by
     * BitmapLruCache.
     */
    private static LruCache<CacheKey, Bitmap> cache = new BitmapLruCache<CacheKey>(5 * 1024 * 1024);

    /**
     * Value object: equals and hashCode both use all nine fields, so two keys match only when
     * every field matches, including the concrete element class.
     */
    class CacheKey {
        private Class<? extends AbstractPercentElement> clazz;
        private int color;
        private int height;
        private int lineWidth;
        private int percentAngle;
        private int secondColor;
        private boolean shadow;
        private int shadowColor;
        private int width;

        public CacheKey(Class<? extends AbstractPercentElement> clazz, int width, int height, boolean shadow, int percentAngle, int lineWidth, int shadowColor, int color, int secondColor) {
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
            // Null-safe class comparison; two keys whose classes are both null count as equal.
            if (clazz != null ? !clazz.equals(cacheKey.clazz) : cacheKey.clazz != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the same fields equals compares with the usual multiplier 31, so equal keys
            // get equal hashes; int overflow simply wraps.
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

        @Override
        public String toString() {
            return "CacheKey [clazz=" + clazz + ", color=" + color + ", height=" + height + ", lineWidth=" + lineWidth + ", percentAngle=" + percentAngle + ", secondColor=" + secondColor + ", shadow=" + shadow + ", shadowColor=" + shadowColor + ", width=" + width + "]";
        }
    }
}
