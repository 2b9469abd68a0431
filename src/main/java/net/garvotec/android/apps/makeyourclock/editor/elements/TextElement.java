/*
 * A clock-face element that draws one line of text with an optional offset shadow, using two Paint
 * objects that the setters for font size, face, bold flag and colors keep in step. pack() measures
 * the text with the main paint and asks the anchor to turn that size into new bounds, and
 * drawContent then draws on the bottom edge of those bounds. marshall and demarshall use the same
 * JSON keys, so an element survives a round trip. For keys that may be absent, demarshall falls
 * back to defaults. Because pack measures with the paint, font settings must be applied before
 * pack is called.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.AnchorPointCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ColorCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ResourceRequiringElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.TextCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.TextOptionsCapableElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.AnchorPoint;
import net.garvotec.android.apps.makeyourclock.model.enums.FontFaces;
import net.garvotec.android.apps.makeyourclock.model.enums.FormattingCapabilities;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;
import net.garvotec.android.apps.makeyourclock.utils.ColorUtils;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends AbstractElement implements TextOptionsCapableElement, TextCapableElement, ColorCapableElement,
        UpdatableElement, AnchorPointCapableElement, ResourceRequiringElement {

    public static final String CODE_TEXT_ELEMENT = "TextElement";
    public static final String JSON_FONT_SIZE = "fontSize";
    public static final String JSON_TEXT = "text";
    public static final String JSON_COLOR = "color";
    public static final String JSON_BOLD = "bold";
    public static final String JSON_SHADOW = "shadow";
    public static final String JSON_NUMBER_FORMATTING = "numberFormatting";
    public static final String JSON_STRING_FORMATTING = "stringFormatting";
    public static final String JSON_FORMATTING_CAPABILITY = "formattingCapability";
    public static final String JSON_FONT_FACE = "fontFace";
    private static final String JSON_EXTRA_TEXT = "extraText";
    private static final String JSON_EDIT_DIALOG_CALLBACK = "editDialogCallback";
    private static final String JSON_SHADOW_COLOR = "shadowColor";
    /**
     * Multiplied by display density in drawContent, so the shadow shifts 2 density units right and
     * down; at density 3 that is 6 pixels.
     */
    private int shadowOffset = 2;

    private int fontSize;
    private String text;
    private int color;
    private boolean bold;
    private boolean shadow;
    private Paint paint;
    private Paint shadowPaint;
    private AnchorPoint anchor = AnchorPoint.TOP_LEFT;
    /**
     * Half the side of each corner mark, so a mark spans x-2 to x+2, a 4 pixel square centred on
     * the corner.
     */
    private final int smallSelectionRectangleWidth = 2;
    /**
     * With 0 the selection rectangle in drawSelected equals the bounds exactly.
     */
    private final int padding = 0;
    private String extraText;
    private int shadowColor = Color.BLACK;
    FontFaces fontFace = FontFaces.SANS_SERIF;
    private NumberFormatting numberFormatting = NumberFormatting.NUMBER;
    private StringFormatting stringFormatting = StringFormatting.DO_NOTHING;
    private FormattingCapabilities formattingCapability = FormattingCapabilities.NUMBER;
    private String editDialogCode;
    private Resources resources;

    public TextElement() {
        super();
        // Both paints are anti-aliased; the shadow paint starts black and is later recoloured by
        // setColor and setShadowColor.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.BLACK);
    }

    @Override
    public void drawContent(Canvas c, float density, ClockRenderer.DrawingContext dc) {
        // Canvas.drawText treats y as the baseline, so the text sits on the bottom edge of the
        // bounds and descenders fall below it.
        int left = getX();
        int bottom = this.getY() + this.getHeight();

        // The shadow is drawn first so the main text paints over it.
        if (shadow) {
            c.drawText(text, left + shadowOffset * density, bottom + shadowOffset * density, shadowPaint);
        }
        c.drawText(text, left, bottom, paint);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the clone would share both Paint objects; fresh
        // copies keep later setter calls on the clone from changing the original's drawing.
        TextElement e = (TextElement) super.clone();
        e.paint = new Paint(this.paint);
        e.shadowPaint = new Paint(this.shadowPaint);
        // The setters are replayed so each value is also pushed into the new paints; setColor runs
        // before setShadowColor because setShadowColor reads the current text color.
        e.setAnchor(this.getAnchor());
        e.setFontSize(this.getFontSize());
        e.setBold(this.isBold());
        e.setText(this.getText());
        e.setCode(this.getCode());
        e.setColor(this.getColor());
        e.setShadowColor(this.getShadowColor());
        e.setShadow(this.isShadow());
        e.setNumberFormatting(this.getNumberFormatting());
        e.setStringFormatting(this.getStringFormatting());
        e.setFormattingCapability(this.getFormattingCapability());
        e.setFontFace(this.getFontFace());
        e.setExtraText(this.getExtraText());
        e.setEditDialogCode(this.getEditDialogCode());
        return e;
    }

    @Override
    public JSONObject marshall() {
        JSONObject o = super.marshall();
        try {
            o.put("elementType", CODE_TEXT_ELEMENT);
            o.put(JSON_FONT_SIZE, this.getFontSize());
            o.put(JSON_TEXT, this.getText());
            o.put(JSON_COLOR, this.getColor());
            o.put(JSON_SHADOW_COLOR, this.getShadowColor());
            o.put(JSON_BOLD, this.isBold());
            o.put(JSON_SHADOW, this.isShadow());
            o.put(JSON_NUMBER_FORMATTING, this.getNumberFormatting().toString());
            o.put(JSON_STRING_FORMATTING, this.getStringFormatting().toString());
            o.put(JSON_FORMATTING_CAPABILITY, this.getFormattingCapability().toString());
            o.put(JSON_FONT_FACE, this.getFontFace().toString());
            o.put("anchor", this.getAnchor().toString());
            o.put(JSON_EXTRA_TEXT, this.getExtraText());
            // The key is left out when there is no code, and demarshall's optString default of
            // null then restores null.
            if (this.getEditDialogCode() != null) {
                o.put(JSON_EDIT_DIALOG_CALLBACK, this.getEditDialogCode());
            }
        } catch (JSONException e) {
            // On any JSON error the whole result becomes null rather than a partly filled object.
            Log.e("MakeYourClock", "Error marshalling " + this, e);
            o = null;
        }
        return o;
    }

    @Override
    public void demarshall(JSONObject o) {
        // Font size, text, color, bold and shadow are required: a missing one makes the getter
        // throw, the catch logs it, and fields set earlier in this block keep their new values
        // while later ones stay unchanged.
        super.demarshall(o);
        try {
            this.setFontSize(o.getInt(JSON_FONT_SIZE));
            this.setText(o.getString(JSON_TEXT));
            this.setColor(o.getInt(JSON_COLOR));
            this.setBold(o.getBoolean(JSON_BOLD));
            this.setShadow(o.getBoolean(JSON_SHADOW));
            // An unknown enum name makes valueOf throw IllegalArgumentException, which this catch
            // does not handle, so it propagates to the caller.
            this.setNumberFormatting(NumberFormatting.valueOf(o.optString(JSON_NUMBER_FORMATTING, NumberFormatting.NUMBER.toString())));
            // When this key is absent the element gets FIRST_UPPER, not the DO_NOTHING that a new
            // element starts with.
            this.setStringFormatting(StringFormatting.valueOf(o.optString(JSON_STRING_FORMATTING, StringFormatting.FIRST_UPPER.toString())));
            this.setFormattingCapability(FormattingCapabilities.valueOf(o.optString(JSON_FORMATTING_CAPABILITY, FormattingCapabilities.NUMBER.toString())));
            this.setFontFace(FontFaces.valueOf(o.optString(JSON_FONT_FACE, FontFaces.SANS_SERIF.toString())));
            this.setAnchor(AnchorPoint.valueOf(o.optString("anchor", AnchorPoint.TOP_LEFT.toString())));
            this.setExtraText(o.optString(JSON_EXTRA_TEXT, ""));
            this.setShadowColor(o.optInt(JSON_SHADOW_COLOR, Color.BLACK));
            // Absent key yields null, matching marshall, which omits the key for a null code.
            this.setEditDialogCode(o.optString(JSON_EDIT_DIALOG_CALLBACK, null));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + o, e);
        }
    }

    @Override
    public void pack() {
        // getTextBounds gives the tight pixel extent of the current text under the current size,
        // face and bold settings; a null text throws here.
        Rect tmpRectangle = new Rect();
        paint.getTextBounds(getText(), 0, getText().length(), tmpRectangle);
        Rect b = new Rect();
        b.left = 0;
        b.top = 0;
        b.right = tmpRectangle.width();
        // Ascent is negative above the baseline, so an ascent of -28 gives a height of 28, which
        // lines up with drawing on the bottom edge.
        b.bottom = (int) -paint.getFontMetrics().ascent;
        // The anchor receives the current bounds and the size-only rectangle b and returns the
        // bounds to store.
        setBounds(getAnchor().recalculateRectangle(getBounds(), b));
    }

    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getFontSize() {
        return fontSize;
    }

    @Override
    public void setBold(boolean bold) {
        // Built from the current font face, so bold changes keep the chosen face.
        Typeface typeFace = calcTypeface(bold);
        paint.setTypeface(typeFace);
        shadowPaint.setTypeface(typeFace);
        this.bold = bold;
    }

    private Typeface calcTypeface(boolean bold) {
        // Combines the face's base typeface with the requested style.
        return Typeface.create(getFontFace().getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public boolean isBold() {
        return this.bold;
    }

    @Override
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    @Override
    public boolean isShadow() {
        return this.shadow;
    }

    @Override
    public void setFontSize(int fontSize) {
        // Size goes to both paints so text and shadow measure and draw alike.
        this.fontSize = fontSize;
        paint.setTextSize(fontSize);
        shadowPaint.setTextSize(fontSize);
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        // The main paint takes the full color; the shadow paint is recomputed from its own current
        // color and the new text color through ColorUtils.replaceAlpha.
        paint.setColor(color);
        shadowPaint.setColor(ColorUtils.replaceAlpha(shadowPaint.getColor(), color));
    }

    @Override
    public int getShadowColor() {
        return this.shadowColor;
    }

    @Override
    public void setShadowColor(int color) {
        this.shadowColor = color;
        // Reads this.color, so the result depends on the text color set before this call.
        shadowPaint.setColor(ColorUtils.replaceAlpha(shadowColor, this.color));
    }

    @Override
    public void updateElement(ElementsGroup.UpdateCallback...updateTextCallback) {
        // Each callback receives this element in array order; with no callbacks nothing happens.
        for (ElementsGroup.UpdateCallback u : updateTextCallback) {
            u.forwardProcessing(this);
        }
    }

    @Override
    public FontFaces getFontFace() {
        return fontFace;
    }

    @Override
    public void setFontFace(FontFaces fontFace) {
        this.fontFace = fontFace;
        // Uses the stored bold flag so changing face keeps the bold style.
        Typeface typeface = calcTypeface(this.bold);
        paint.setTypeface(typeface);
        shadowPaint.setTypeface(typeface);
    }

    @Override
    public NumberFormatting getNumberFormatting() {
        return numberFormatting;
    }

    @Override
    public void setNumberFormatting(NumberFormatting numberFormatting) {
        this.numberFormatting = numberFormatting;
    }

    @Override
    public StringFormatting getStringFormatting() {
        return stringFormatting;
    }

    @Override
    public void setStringFormatting(StringFormatting stringFormatting) {
        this.stringFormatting = stringFormatting;
    }

    @Override
    public FormattingCapabilities getFormattingCapability() {
        return formattingCapability;
    }

    @Override
    public void setFormattingCapability(FormattingCapabilities formattingCapabilities) {
        this.formattingCapability = formattingCapabilities;
    }

    public AnchorPoint getAnchor() {
        return anchor;
    }

    @Override
    public void setAnchor(AnchorPoint anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getAnchorPointX() {
        // The point on the current bounds that the anchor's getter selects, so it moves whenever
        // the bounds change.
        return getAnchor().getAnchorPointGetter().getX(getBounds());
    }

    @Override
    public int getAnchorPointY() {
        return getAnchor().getAnchorPointGetter().getY(getBounds());
    }

    private void drawSmallSelectionRectangle(Canvas c, int x, int y) {
        c.drawRect(x - smallSelectionRectangleWidth,
                y - smallSelectionRectangleWidth,
                x + smallSelectionRectangleWidth,
                y + smallSelectionRectangleWidth, smallSelectionRectanglePaint);
    }

    @Override
    protected void drawSelected(Canvas c) {
        Rect r = getBounds();
        Rect r2 = new Rect(r.left - padding,
                r.top - padding,
                r.right + padding,
                r.bottom + padding);
        // The anchor defaults to TOP_LEFT and demarshall always sets one, so the outline branch
        // runs only after setAnchor(null).
        if (getAnchor() != null) {
            // The same selectedPaint is passed for both paint arguments of drawPoint.
            getAnchor().getAnchorPointDrawer().drawPoint(c, selectedPaint, selectedPaint, r2);
        } else {
            // Without an anchor, an outline plus a small square at each corner marks the
            // selection.
            c.drawRect(r2, selectedPaint);
            drawSmallSelectionRectangle(c, r2.left, r2.top);
            drawSmallSelectionRectangle(c, r2.left, r2.bottom);
            drawSmallSelectionRectangle(c, r2.right, r2.top);
            drawSmallSelectionRectangle(c, r2.right, r2.bottom);
        }
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        // The cast truncates: size 15 scaled by 1.5 gives 22.5 and becomes 22, so repeated scaling
        // can drift downward.
        setFontSize((int) (this.getFontSize() * scale));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setEditDialogCode(String addDialogCallback) {
        this.editDialogCode = addDialogCallback;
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

    @Override
    public IconType getIconType() {
        // A null capability falls back to the OTHER icon.
        return formattingCapability != null ? formattingCapability.getIconType() : IconType.OTHER;
    }
}
