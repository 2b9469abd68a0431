/*
 * Keeps two anti-aliased paints, one for the text and one for its shadow, in step with the
 * element's size, colors and typeface. reset measures the text with the current typeface and asks
 * the anchor to place a box of that size. drawElement then draws the shadow and the text, rotated
 * about the center of that box. State reaches the paints only through setters, which is why clone
 * and fromJson both call setters instead of assigning fields. toJson and fromJson match key for
 * key: the core text properties are required, and the rest fall back to defaults.
 */
package net.garvotec.android.apps.makeyourclock.editor.element;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.fonts.FontManager;
import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;
import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.geometry.ElementSource;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.Rotation;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResourcesElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.TextElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementContainer;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text element of a clock design. It holds a text together with its font,
 * colors, shadow, formatting, anchor and rotation, draws itself on a canvas
 * and serializes itself to and from JSON.
 */
public class ClockFormatElement extends BaseElement implements
        ElementContainer, Bounded,
        TextElement, ResourcesElement, ConfigHolder, VisitableElement, DesignAnchorHolder {

    /**
     * The displayed text, read through getText2. It starts empty, so measuring and drawing work
     * before any text is set.
     */
    private String text = "";
    private int fontSize;
    private int color;
    private boolean bold;
    /**
     * Not final, because clone puts fresh copies of both paints into the clone.
     */
    private Paint textPaint;
    private Paint shadowPaint;
    private boolean shadow;
    /**
     * Shadow offset in unscaled units; drawElement multiplies it by density.
     */
    private int shadowDistance = 2;
    /**
     * reset passes the old box and the new size to this anchor, and rotateQuarterTurn turns it
     * together with the rotation.
     */
    private DesignAnchor anchor = DesignAnchor.TOP_LEFT;
    private final int outlineWidth;
    private final int outlineOffset;
    private String extraText;
    private int shadowColor;
    /**
     * Only stored and returned here, through setResources and getResources.
     */
    private Resources resources;
    /**
     * Set by attach and used by createTypeface to look up custom fonts; it stays null until attach
     * runs.
     */
    private Context context;
    /**
     * Returned by getText, not by getText2. It can be null after loading JSON that lacks the key.
     */
    private String editDialogCallback;
    private String customFontName;
    /**
     * drawElement rotates the canvas by this rotation's degrees, and reset uses it to decide
     * whether width and height swap.
     */
    private Rotation rotation;
    private boolean suppressUnitLetter;
    private boolean suppressDegreeSign;
    /**
     * Package-private, unlike the other fields. The value CUSTOM makes createTypeface use the font
     * named by customFontName.
     */
    ElementSource fontFace;
    private TextAlignment numberFormat;
    private TextKind stringFormat;
    private ValueType formattingCapability;

    /**
     * Default constructor.
     */
    public ClockFormatElement() {
        super();
        outlineWidth = 2;
        outlineOffset = 0;
        extraText = "";
        shadowColor = Color.BLACK;
        editDialogCallback = "";
        customFontName = "";
        rotation = Rotation.DEGREES_0;

        // fromJson falls back to these same values for fontFace, numberFormatting and
        // formattingCapability when their keys are absent.
        fontFace = ElementSource.SANS_SERIF;
        numberFormat = TextAlignment.NUMBER;
        stringFormat = TextKind.DO_NOTHING;

        formattingCapability = ValueType.NUMBER;

        // Font size and colors reach these paints only through the setters.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow starts black. setShapeColor and setShadowColor later recompute it from the text color.
        shadowPaint.setColor(Color.BLACK);
    }

    @Override
    public void drawElement(Canvas canvas, float density, WidgetRenderer.WidgetDrawState drawState) {
        // The typeface is rebuilt on every draw, so a new face, custom font or bold flag shows in
        // the glyphs at once. The box changes only when reset runs.
        applyTypeface();

        // save and restore keep the rotation from leaking into whatever is drawn on this canvas
        // afterwards.
        canvas.save();

        // The center comes from the bounds that reset last set, so text changed since then is
        // centered on the old box.
        final int centerX = getLeft() + getWidth() / 2;
        final int centerY = getTop() + getHeight() / 2;
        // Rotation pivots on the element's center, so a rotated element stays in the same place.
        canvas.rotate(rotation.getDegrees(), centerX, centerY);

        final Rect bounds = new Rect();
        // get text size.
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // Horizontal centering uses only the measured width and ignores bounds.left. For example,
        // centerX 100 and a text width of 60 give x = 70.
        int x = centerX - bounds.width() / 2;
        // Ascent is negative, so the baseline drops half the ascent below the center. For example,
        // centerY 50 and ascent -20 give y = 60, which roughly centers the visible glyphs
        // vertically.
        float y = centerY - textPaint.getFontMetrics().ascent / 2;

        if (shadow) {
            // The shadow offset is scaled by density. For example, a distance of 2 at density 1.5
            // shifts it 3 pixels right and down.
            canvas.drawText(text, x + shadowDistance * density, y + shadowDistance * density, shadowPaint);
        }
        // The text is drawn after the shadow, so it sits on top of it.
        canvas.drawText(text, x, y, textPaint);

        canvas.restore();
    }

    /**
     * Builds one typeface from the current face, custom font and bold flag, and gives it to both
     * paints, so text and shadow always use the same glyphs.
     */
    private void applyTypeface() {
        Typeface newTypeface = createTypeface(bold);
        textPaint.setTypeface(newTypeface);
        shadowPaint.setTypeface(newTypeface);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ClockFormatElement retValue = (ClockFormatElement) super.clone();
        // super.clone copies the Paint references, so fresh copies stop the clone and the original
        // from sharing paint state.
        retValue.textPaint = new Paint(textPaint);
        retValue.shadowPaint = new Paint(shadowPaint);
        // Fields are re-applied through setters so the clone's copied paints pick up size and
        // color the same way loading does.
        retValue.setTarget(getDesignAnchor());
        retValue.setFontSize(getFontSize());
        retValue.setBold(isBold());

        retValue.setText(getText2());

        retValue.setCode(getCode());

        // This order matches fromJson: because the clone already has the text color,
        // setShadowColor gives the clone's shadow paint the same color as the original's.
        retValue.setShapeColor(getShapeColor());
        retValue.setShadowColor(getShadowColor());
        retValue.setShadow(isShadow());

        retValue.setNumberFormatting(getNumberFormatting());
        retValue.setStringFormatting(getStringFormatting());
        retValue.setFormattingCapability(getFormattingCapability());
        retValue.setFontFace(getFontFace());

        retValue.setExtraText(getExtraText());
        // getText returns editDialogCallback, so this line copies that field, not the displayed
        // text.
        retValue.setEditDialogCallback(getText());
        retValue.setCustomFontName(getCustomFontName());
        retValue.setRotation(getRotation());
        retValue.setSuppressUnitLetter(isSuppressUnitLetter());
        retValue.setSuppressDegreeSign(isSuppressDegreeSign());
        return retValue;
    }

    @Override
    public JSONObject toJson() {
        // Returns null if any put fails, so callers must handle a null result.
        JSONObject json = super.toJson();
        try {
            // A fixed tag written for every element of this class; fromJson does not read it back.
            json.put("elementType", "TextElement");
            json.put("fontSize", getFontSize());
            // The displayed text is stored under the key text, while editDialogCallback holds what
            // getText returns.
            json.put("text", getText2());
            json.put("color", getShapeColor());
            json.put("shadowColor", getShadowColor());
            json.put("bold", isBold());
            json.put("shadow", isShadow());
            // Enums are written with toString and read back with valueOf, so the round trip holds
            // only while toString returns the constant's name.
            json.put("numberFormatting", getNumberFormatting().toString());
            json.put("stringFormatting", getStringFormatting().toString());
            json.put("formattingCapability", getFormattingCapability().toString());
            json.put("fontFace", getFontFace().toString());
            json.put("anchor", getDesignAnchor().toString());
            json.put("extraText", getExtraText());
            json.put("customFontName", getCustomFontName());
            json.put("rotation", getRotation().toString());
            json.put("suppressUnitLetter", isSuppressUnitLetter());
            json.put("suppressDegreeSign", isSuppressDegreeSign());
            // Null is left out so that fromJson's null fallback round-trips.
            if (getText() != null) {
                json.put("editDialogCallback", getText());
            }
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + this, e);
            json = null;
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        // super.fromJson runs first and outside this try block, so whatever it loads stays even if
        // a key below is missing.
        super.fromJson(jsonObject);
        try {

            // Nothing here measures the text; the box keeps its old size until reset runs on the
            // loaded values.
            setFontSize(jsonObject.getInt("fontSize"));
            setText(jsonObject.getString("text"));
            setShapeColor(jsonObject.getInt("color"));
            setBold(jsonObject.getBoolean("bold"));
            // Keys read with getInt, getString or getBoolean are required: a missing one throws
            // JSONException, and every setter after it is skipped, so those fields keep their
            // prior values. An unknown enum name makes valueOf throw IllegalArgumentException,
            // which this handler does not catch.
            setShadow(jsonObject.getBoolean("shadow"));
            // Optional keys fall back to defaults. For example, JSON without rotation loads as
            // DEGREES_0, and JSON without anchor loads as TOP_LEFT.
            setNumberFormatting(TextAlignment.valueOf(jsonObject.optString("numberFormatting", TextAlignment.NUMBER.toString())));
            setStringFormatting(TextKind.valueOf(jsonObject
                    .optString("stringFormatting", TextKind.FIRST_UPPER.toString())));
            setFormattingCapability(ValueType.valueOf(jsonObject.optString("formattingCapability", ValueType.NUMBER.toString())));
            setFontFace(ElementSource.valueOf(jsonObject.optString("fontFace", ElementSource.SANS_SERIF.toString())));
            setTarget(DesignAnchor.valueOf(jsonObject.optString("anchor", DesignAnchor.TOP_LEFT.toString())));
            setExtraText(jsonObject.optString("extraText", ""));
            // The shadow color is applied after the text color, because setShadowColor combines the
            // shadow color with the text color already loaded.
            setShadowColor(jsonObject.optInt("shadowColor", Color.BLACK));
            // This can store null when the key is absent. toJson then omits the key instead of
            // writing null.
            setEditDialogCallback(jsonObject.optString("editDialogCallback", null));
            setCustomFontName(jsonObject.optString("customFontName", ""));
            setRotation(Rotation.valueOf(jsonObject.optString("rotation", Rotation.DEGREES_0.toString())));
            setSuppressUnitLetter(jsonObject.optBoolean("suppressUnitLetter", false));
            setSuppressDegreeSign(jsonObject.optBoolean("suppressDegreeSign", false));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + jsonObject, e);
        }
    }

    // Element
    @Override
    public void reset() {
        // The typeface must be set before measuring, since getTextBounds depends on it.
        applyTypeface();

        final Rect bounds = new Rect();
        // An empty text measures as zero width, so the box is zero wide but still as tall as the
        // ascent.
        textPaint.getTextBounds(getText2(), 0, getText2().length(), bounds);
        Log.d("MakeYourClock", "pack('" + getText2() + "'): Bounds=" + bounds);
        Log.d("MakeYourClock", "Bounds=[" + bounds.left + "," + bounds.top + "," + bounds.right + "," + bounds.bottom
                + "]=" + bounds.width() + "x" + bounds.height());

        { //HACK
            // Forces a usable rectangle. An inverted extent becomes 1 pixel, and an edge
            // past 1000 is pulled to 1000 beyond the opposite edge.
            if (bounds.bottom < bounds.top) bounds.bottom = bounds.top + 1;
            // For example, a top of -30 and a bottom of 1200 give a bottom of 970, which is a
            // height of 1000.
            if (bounds.bottom > 1000) bounds.bottom = bounds.top + 1000;
            if (bounds.right < bounds.left) bounds.right = bounds.left + 1;
            if (bounds.right > 1000) bounds.right = bounds.left + 1000;
        }
        Log.d("MakeYourClock", "Corrected Bounds=[" + bounds.left + "," + bounds.top + "," + bounds.right + "," + bounds.bottom
                + "=" + bounds.width() + "x" + bounds.height());

        final Rect newBounds = new Rect();
        newBounds.left = 0;
        newBounds.top = 0;

        // Height is the font ascent, not the glyph bounds, so the box stays the same height
        // whatever letters the text contains. At 90 and 270 degrees the text runs vertically, so
        // width and height swap.
        if (rotation == Rotation.DEGREES_0 || rotation == Rotation.DEGREES_180) {
            // For example, text 120 pixels wide with an ascent of -28 gives a 120 by 28 box at 0
            // or 180 degrees, and a 28 by 120 box at 90 or 270.
            newBounds.right = bounds.width();
            // The cast truncates, so an ascent of -27.6 gives a height of 27.
            newBounds.bottom = (int) (-textPaint.getFontMetrics().ascent);
        } else {
            newBounds.bottom = bounds.width();
            newBounds.right = (int) (-textPaint.getFontMetrics().ascent);
        }
        // The old bounds and the new size are handed to the anchor, which decides where the
        // resized box sits.
        setBounds(getDesignAnchor().computeBounds(getBounds(), newBounds));
    }

    /**
     * Returns the displayed text, whereas getText returns editDialogCallback.
     */
    public String getText2() {
        return text;
    }

    /**
     * Only stores the text; the box keeps its size until reset measures it again.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getFontSize() {
        return fontSize;
    }

    @Override
    public void setBold(boolean bold) {
        // applyTypeface reads the bold flag on every draw and measure.
        this.bold = bold;
    }

    /**
     * Creates Typeface based on Fontface and Custom Font name.
     *
     * @param bold if font is bold.
     * @return Typeface object of specified name.
     */
    private Typeface createTypeface(boolean bold) {
        Typeface retVal;
        ElementSource fontFace = getFontFace();
        if (fontFace == ElementSource.CUSTOM) {
            // Custom fonts are looked up through the Context from attach. A null result falls back
            // to Typeface.DEFAULT below.
            retVal = FontManager.getInstance(this.context).getTypeface(getCustomFontName());
        } else {
            retVal = fontFace.getTypeface();
        }
        if (retVal == null) {
            retVal = Typeface.DEFAULT;
        }
        // Bold is applied as a style on top of the base face, so every face path honors it.
        retVal = Typeface.create(retVal, bold ? Typeface.BOLD : Typeface.NORMAL);
        return retVal;
    }

    @Override
    public boolean isBold() {
        return bold;
    }

    @Override
    public void setShadow(boolean shadow) {
        // drawElement checks the shadow flag.
        this.shadow = shadow;
    }

    @Override
    public boolean isShadow() {
        return shadow;
    }

    @Override
    public void setFontSize(int size) {
        // Both paints take the size so the shadow glyphs match the text exactly.
        this.fontSize = size;
        this.textPaint.setTextSize(size);
        this.shadowPaint.setTextSize(size);
    }

    @Override
    public int getShapeColor() {
        return color;
    }

    @Override
    public void setShapeColor(int color) {
        this.color = color;
        this.textPaint.setColor(color);
        // The shadow keeps its color but is recomputed against the new text color, so it follows
        // changes to the text color.
        this.shadowPaint.setColor(ColorUtils.withAlphaFrom(this.shadowPaint.getColor(),
                this.color));
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Recomputed against the current text color. The text color must therefore be set first
        // for the result to reflect it.
        this.shadowPaint.setColor(ColorUtils.withAlphaFrom(this.shadowColor,
                this.color));
    }


    @Override
    public void addItems(ElementVisitor... visitors) {
        // With no visitors passed, nothing happens.
        for (ElementVisitor visitor : visitors) {
            visitor.visit(this);
        }
    }

    @Override
    public ElementSource getFontFace() {
        return fontFace;
    }

    @Override
    public void setFontFace(ElementSource fontFace) {
        // Takes effect on the next draw or reset, because both rebuild the typeface.
        this.fontFace = fontFace;
    }

    @Override
    public TextAlignment getNumberFormatting() {
        return numberFormat;
    }

    @Override
    public void setNumberFormatting(TextAlignment numberFormat) {
        this.numberFormat = numberFormat;
    }

    @Override
    public TextKind getStringFormatting() {
        return stringFormat;
    }

    @Override
    public void setStringFormatting(TextKind stringFormat) {
        this.stringFormat = stringFormat;
    }

    @Override
    public ValueType getFormattingCapability() {
        return formattingCapability;
    }

    public void setFormattingCapability(ValueType formattingCapability) {
        this.formattingCapability = formattingCapability;
    }

    @Override
    public void setCustomFontName(String name) {
        // createTypeface reads this name only when the face is CUSTOM.
        this.customFontName = name;
    }

    @Override
    public String getCustomFontName() {
        return this.customFontName;
    }

    /**
     * Returns anchor where text or shape is anchored from.
     *
     * @return the anchor
     */
    @Override
    public DesignAnchor getDesignAnchor() {
        return anchor;
    }

    /**
     * Sets from what point shape or text is anchored.
     *
     * @param target the anchor to set
     */
    @Override
    public void setTarget(DesignAnchor target) {
        this.anchor = target;
    }

    /**
     * Gets offset X
     *
     * @return offset X
     */
    @Override
    public int getOffsetX() {
        // Delegates to the origin of the current anchor, so the value follows both setTarget and
        // the bounds that reset set.
        return getDesignAnchor().getOrigin().getLeft(getBounds());
    }

    /**
     * Gets offset Y
     *
     * @return offset Y
     */
    @Override
    public int getOffsetY() {
        // The vertical counterpart of getOffsetX, resolved through the same anchor origin.
        return getDesignAnchor().getOrigin().getTop(getBounds());
    }

    /**
     * Convenience method to draw handle
     */
    private void drawHandle(Canvas canvas, int x, int y) {
        // Draws a 4 by 4 square centered on the point. For example, (10, 20) covers 8 to 12 across
        // and 18 to 22 down.
        canvas.drawRect(x - 2, y - 2, x + 2, y + 2, fillPaint);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Outlines the element's box with strokePaint. If there is an anchor, its drawer does
        // this; otherwise a plain rectangle is drawn with a handle at each corner.
        Rect bounds = getBounds();
        Log.d("MakeYourClock", "drawSelected called, bounds=" + bounds + "...");
        // Every offset is zero, so innerRect is a separate Rect equal to the bounds. A drawer that
        // changes it does not change the Rect returned by getBounds.
        final Rect innerRect = new Rect(bounds.left + 0, bounds.top + 0,
                bounds.right + 0, bounds.bottom + 0);
        if (this.getDesignAnchor() != null) {
            Log.d("MakeYourClock", "Drawing anchor");
            this.getDesignAnchor().getDrawer().draw(canvas, strokePaint, strokePaint, innerRect);
        } else {
            Log.d("MakeYourClock", "Drawing rect");
            canvas.drawRect(innerRect, strokePaint);
            drawHandle(canvas, innerRect.left, innerRect.top);
            drawHandle(canvas, innerRect.left, innerRect.bottom);
            drawHandle(canvas, innerRect.right, innerRect.top);
            drawHandle(canvas, innerRect.right, innerRect.bottom);
        }
    }


    @Override
    public void scale(float scaleFactor) {
        // The base scaling runs first, and then the font size is scaled by the same factor.
        super.scale(scaleFactor);
        // The size is truncated to an int. For example, 15 × 1.5 = 22.5 becomes 22, and repeated
        // scaling accumulates this loss.
        setFontSize((int) (getFontSize() * scaleFactor));
    }

    @Override
    public void setHighlighted(boolean selected) {
        super.setHighlighted(selected);
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getExtraText() {
        return extraText;
    }


    public void setEditDialogCallback(String editDialogCallback) {
        this.editDialogCallback = editDialogCallback;
    }

    @Override
    public String getText() {
        return this.editDialogCallback;
    }

    @Override
    public void setResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resources getResources() {
        return this.resources;
    }

    @Override
    public ElementType getType() {
        // A null capability reports OTHER instead of throwing.
        return formattingCapability != null ? formattingCapability.getElementType() : ElementType.OTHER;
    }

    @Override
    public void attach(Context context) {
        // Until this runs, context is null, and createTypeface looks custom fonts up with that
        // value.
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        // Only stores the value. Drawing uses it immediately, but width and height swap only on
        // the next reset.
        this.rotation = rotation;
    }

    @Override
    public void setSuppressUnitLetter(boolean suppressUnitLetter) {
        this.suppressUnitLetter = suppressUnitLetter;
    }

    @Override
    public boolean isSuppressUnitLetter() {
        return suppressUnitLetter;
    }

    @Override
    public void rotateQuarterTurn() {
        int offsetX = getOffsetX();
        int offsetY = getOffsetY();
        int width = getWidth();
        int height = getHeight();
        Rect bounds = getBounds();
        // Each call turns the element a quarter turn clockwise, and four calls return it to
        // DEGREES_0.
        switch (rotation) {
            case DEGREES_0:
                this.rotation = Rotation.DEGREES_90;
                break;
            case DEGREES_90:
                this.rotation = Rotation.DEGREES_180;
                break;
            case DEGREES_180:
                this.rotation = Rotation.DEGREES_270;
                break;
            case DEGREES_270:
                this.rotation = Rotation.DEGREES_0;
                break;
        }

        // The anchor moves with the quarter turn: corners go clockwise to the next corner, and
        // edge centers go to the next edge center. Any anchor not listed stays unchanged. Bounds
        // are not recomputed here.
        switch (anchor) {
            // For example, TOP_LEFT becomes TOP_RIGHT and BOTTOM_CENTER becomes CENTER_LEFT. The
            // next reset then sees the new rotation and swaps width and height.
            case TOP_LEFT:
                this.anchor = DesignAnchor.TOP_RIGHT;
                break;
            case TOP_CENTER:
                this.anchor = DesignAnchor.CENTER_RIGHT;
                break;
            case TOP_RIGHT:
                this.anchor = DesignAnchor.BOTTOM_RIGHT;
                break;
            case CENTER_LEFT:
                this.anchor = DesignAnchor.TOP_CENTER;
                break;
            case CENTER_RIGHT:
                this.anchor = DesignAnchor.BOTTOM_CENTER;
                break;
            case BOTTOM_LEFT:
                this.anchor = DesignAnchor.TOP_LEFT;
                break;
            case BOTTOM_CENTER:
                this.anchor = DesignAnchor.CENTER_LEFT;
                break;
            case BOTTOM_RIGHT:
                this.anchor = DesignAnchor.BOTTOM_LEFT;
                break;
        }
    }

    @Override
    public boolean isSuppressDegreeSign() {
        return suppressDegreeSign;
    }

    @Override
    public void setSuppressDegreeSign(boolean suppressDegreeSign) {
        this.suppressDegreeSign = suppressDegreeSign;
    }
}
