/*
 * Draws a straight horizontal or vertical line through the middle of the element's bounds and
 * stores its settings as JSON. Orientation drives everything: which axis drawContent spans, which
 * size the editor may change through updateWidth or updateHeight, how pack trims the other axis to
 * a fixed band, and which icon is reported. Unlike the circle, setLineWidth pushes the width
 * straight into both paints, so the paints always match the stored width. The shadow paint's color
 * is derived from both the main color and the shadow color. For that reason setColor runs before
 * setShadowColor in the constructor, in demarshall and in clone.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.AbstractFixedSizeElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ColorCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.LineWidthCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.SomeSizesFixedElement;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Element for showing horizontal or vertical lines.
 */
public class LineElement extends AbstractFixedSizeElement implements
        ColorCapableElement,
        LineWidthCapableElement,
        SomeSizesFixedElement {
    /**
     * Unique code for element for serialization.
     */
    public static final String CODE_LINE = "lineElement";

    /**
     * Key of the line color in the JSON form; this key is public, unlike the other keys.
     */
    public static final String JSON_COLOR = "lineColor";

    /**
     * Half the thickness that pack gives a vertical line's bounds; HEIGHT does the same for a
     * horizontal line.
     */
    private static final int WIDTH = 15;

    private static final int HEIGHT = 15;

    private static final String JSON_LINE_ORIENTATION = "lineOrientation";

    private static final String JSON_LINE_WIDTH = "lineWidth";

    private static final String JSON_SHADOW = "shadow";

    private static final String JSON_SHADOW_COLOR = "shadowColor";

    /**
     * Main color for this element.
     */
    int color;
    /**
     * Line width of a line.
     */
    private int lineWidth = 2;
    /**
     * Color of the shadow.
     */
    private int shadowColor = Color.BLACK;
    /**
     * Orientation of a line - vertical / horizontal.
     */
    private LineOrientation lineOrientation;
    /**
     * Paint for drawing element.
     */
    private Paint paint;
    /**
     * Shadow paint.
     */
    private Paint shadowPaint;

    /**
     * Default constructor.
     */
    public LineElement() {
        // Both paints stroke with the default width of 2. setColor and then setShadowColor run in
        // this order because the shadow paint's color is computed from both.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(getLineWidth());
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setStyle(Paint.Style.STROKE);
        this.shadowPaint.setStrokeWidth(getLineWidth());
        setColor(Color.WHITE);
        setShadowColor(Color.BLACK);
    }

    /**
     * @return Lines orientation.
     */
    public LineOrientation getLineOrientation() {
        return lineOrientation;
    }

    public void setLineOrientation(LineOrientation lineOrientation) {
        this.lineOrientation = lineOrientation;
    }

    @Override
    public void setLineWidth(int lineWidth) {
        // Both paints take the new width immediately, so drawContent needs no per-call width
        // update.
        paint.setStrokeWidth(lineWidth);
        shadowPaint.setStrokeWidth(lineWidth);
        this.lineWidth = lineWidth;
    }

    @Override
    public int getLineWidth() {
        return lineWidth;
    }

    @Override
    public boolean isHeightUpdatable() {
        // Only the length axis is editable: the height of a vertical line and the width of a
        // horizontal one.
        return lineOrientation == LineOrientation.VERTICAL;
    }

    @Override
    public boolean isWidthUpdatable() {
        return lineOrientation == LineOrientation.HORIZONTAL;
    }

    /**
     * Creates new line element with orientation passed in parameter.
     *
     * @param elementMeaning  Element's meaning.
     * @param lineOrientation Needed line orientation.
     */
    public LineElement(String elementMeaning, LineOrientation lineOrientation) {
        this();
        setElementMeaning(elementMeaning);
        this.lineOrientation = lineOrientation;
    }

    /**
     * Draws this element on the canvas.
     *
     * @param canvas  What to draw on.
     * @param density What density.
     * @param context A context for drawing.
     */
    @Override
    public void drawContent(Canvas canvas, float density, ClockRenderer.DrawingContext context) {
        Rect bounds = getBounds();
        // The line runs through the middle of the thickness axis. For example, a horizontal line
        // with top 40 and height 30 is drawn at y = 55. The else branch handles every orientation
        // other than HORIZONTAL.
        if (getLineOrientation() == LineOrientation.HORIZONTAL) {
            int meaningHeight = bounds.top + bounds.height() / 2;
            // The shadow is drawn first, shifted 1.5 density-scaled units inside save/restore, so
            // the unshifted main line lands on top of it.
            if (isShadow()) {
                canvas.save();
                canvas.translate(1.5f * density, 1.5f * density);
                canvas.drawLine(bounds.left, meaningHeight, bounds.right, meaningHeight, shadowPaint);
                canvas.restore();
            }
            canvas.drawLine(bounds.left, meaningHeight, bounds.right, meaningHeight, paint);
        } else {
            int meaningWidth = bounds.left + bounds.width() / 2;
            if (isShadow()) {
                canvas.save();
                canvas.translate(1.5f * density, 1.5f * density);
                canvas.drawLine(meaningWidth, bounds.top, meaningWidth, bounds.bottom, shadowPaint);
                canvas.restore();
            }
            canvas.drawLine(meaningWidth, bounds.top, meaningWidth, bounds.bottom, paint);
        }
    }


    @Override
    public void setColor(int color) {
        paint.setColor(color);
        // Recomputes the shadow paint from its current color and the new main color, so the shadow
        // tracks main-color changes.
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
        // Combines the new shadow color with the current main color, so the main color must
        // already be set.
        shadowPaint.setColor(ColorUtils.replaceAlpha(this.shadowColor, this.color));
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void pack() {
        // Keeps the line's length and centre but resets the thickness axis to a band of twice
        // HEIGHT or WIDTH, which is 30. For example, a horizontal line with top 0 and bottom 100
        // gets top 35 and bottom 65.
        Rect bounds = getBounds();
        if (getLineOrientation() == LineOrientation.HORIZONTAL) {
            int meaningHeight = bounds.top + bounds.height() / 2;

            setBounds(new Rect(bounds.left, meaningHeight - HEIGHT, bounds.right, meaningHeight + HEIGHT));
        } else {
            int meaningWidth = bounds.left + bounds.width() / 2;
            setBounds(new Rect(meaningWidth - WIDTH, bounds.top, meaningWidth + WIDTH, bounds.bottom));
        }
    }

    @Override
    public void demarshall(JSONObject element) {
        super.demarshall(element);
        // A missing "code", color or shadow key throws; the exception is logged and the setters
        // after it are skipped. An absent orientation defaults to HORIZONTAL, an absent width to 2
        // and an absent shadow color to black. The shadow color is set last so it combines with
        // the loaded main color.
        try {
            setCode(element.getString("code"));
            setColor(element.getInt(JSON_COLOR));
            setShadow(element.getBoolean(JSON_SHADOW));
            setLineOrientation(LineOrientation.valueOf(element.optString(JSON_LINE_ORIENTATION, LineOrientation.HORIZONTAL.toString())));
            setLineWidth(element.optInt(JSON_LINE_WIDTH, 2));
            setShadowColor(element.optInt(JSON_SHADOW_COLOR, Color.BLACK));
        } catch (JSONException e) {
            Log.e("n.h.a.c.AndroidCommons", "Error demarshalling " + element, e);
        }
    }

    @Override
    public JSONObject marshall() {
        JSONObject marshall = super.marshall();
        try {
            // The fixed line code is written here rather than the value from getCode.
            marshall.put("code", CODE_LINE);
            marshall.put("elementType", CODE_LINE);
            marshall.put(JSON_LINE_ORIENTATION, getLineOrientation().toString());
            marshall.put(JSON_COLOR, getColor());
            marshall.put(JSON_SHADOW, isShadow());
            marshall.put(JSON_LINE_WIDTH, getLineWidth());
            marshall.put(JSON_SHADOW_COLOR, getShadowColor());
        } catch (JSONException e) {
            Log.e("n.h.a.c.AndroidCommons", "Error marshalling " + LineElement.class.getName(), e);
        }
        return marshall;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        LineElement clone = (LineElement) super.clone();
        // The copy gets its own paints. setLineWidth then gives them the stroke width, and the
        // color setters give them their colors, main color before shadow color.
        clone.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clone.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clone.setColor(getColor());
        clone.setShadow(isShadow());
        clone.setLineOrientation(getLineOrientation());
        clone.setLineWidth(getLineWidth());
        clone.setShadowColor(getShadowColor());
        return clone;
    }

    @Override
    public void updateWidth(int width) {
        // Only a horizontal line can be lengthened: the left edge stays fixed and the right edge
        // moves. For example, left 10 and width 50 give right 60. Other orientations ignore the
        // call.
        if (lineOrientation == LineOrientation.HORIZONTAL) {
            Rect oldBounds = getBounds();
            Rect r = new Rect(oldBounds.left, oldBounds.top, oldBounds.left + width, oldBounds.bottom);
            setBounds(r);
        }
    }

    @Override
    public void updateHeight(int height) {
        // Mirrors updateWidth for vertical lines: the top stays fixed and the bottom becomes top
        // plus height.
        if (lineOrientation == LineOrientation.VERTICAL) {
            Rect oldBounds = getBounds();
            Rect r = new Rect(oldBounds.left, oldBounds.top, oldBounds.right, oldBounds.top + height);
            setBounds(r);
        }
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        // The cast truncates toward zero; for example, width 3 scaled by 0.5 gives 1, which
        // setLineWidth passes on to both paints.
        int lw = (int) (getLineWidth() * scale);
        setLineWidth(lw);
    }

    @Override
    public IconType getIconType() {
        // Only VERTICAL maps to the vertical icon; any other value gives the horizontal one.
        return lineOrientation == LineOrientation.VERTICAL ? IconType.VERTICAL_LINE : IconType.HORIZONTAL_LINE;
    }

    /**
     * Enumeration for possible line orientations.
     */
    public enum LineOrientation {
        /**
         * Vertical orientation.
         */
        VERTICAL,
        /**
         * Horizontal orientation.
         */
        HORIZONTAL;
    }
}
