/*
 * Shows a Drawable stretched over the element's bounds, on top of whatever the rectangle base
 * class draws. The getters for shadow, background and line width return fixed values whatever was
 * stored, so the rectangle part is reported as an unshadowed wire frame of width 0. The drawable
 * is held only in memory: marshall adds just the element type and the code to the base class's
 * JSON. The editor dialog code is stored for getEditDialogCode, and updateElement hands the
 * element to each update callback.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes.elements;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.RectangleBackground;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Element for displaying a picture.
 */
public class PictureElement extends RectangleElement implements UpdatableElement {
    /**
     * Unique code for element for serialization.
     */
    public static final String CODE_PICTURE = "pictureElement";

    /**
     * Source of picture to display.
     */
    private Drawable drawable;

    /**
     * Code of dialog to edit this element.
     */
    private String editDialogCode;

    @Override
    public void drawContent(Canvas canvas, float density, ClockRenderer.DrawingContext context) {
        // The base rectangle is drawn first so the picture lands on top of it. With no drawable,
        // only the base part is drawn.
        super.drawContent(canvas, density, context);
        Rect bounds = getBounds();
        if (drawable != null) {
            // The drawable's bounds are reset on every draw so it follows moves and resizes of the
            // element.
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }

    /**
     * These getters return constants, so values set through the inherited setters do not change
     * what they report.
     */
    @Override
    public boolean isShadow() {
        return false;
    }

    @Override
    public RectangleBackground getBackground() {
        return RectangleBackground.WIRE_FRAME;
    }

    @Override
    public int getLineWidth() {
        return 0;
    }

    /**
     * @return Drawable to showing content. Can be null!
     */
    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void updateElement(ElementsGroup.UpdateCallback... updateCallbacks) {
        // Callbacks run in the order they are passed; with none, nothing happens.
        for (ElementsGroup.UpdateCallback updateCallback : updateCallbacks) {
            updateCallback.forwardProcessing(this);
        }
    }

    @Override
    public String toString() {
        return "PictureElement{" +
                "drawable=" + drawable +
                '}';
    }

    @Override
    public void demarshall(JSONObject element) {
        super.demarshall(element);
        try {
            // Only the code is read here. A missing "code" key is logged, and everything else
            // comes from the base class.
            setCode(element.getString("code"));
        } catch (JSONException e) {
            Log.e("n.h.a.c.AndroidCommons", "Error demarshalling " + element, e);
        }
    }

    @Override
    public JSONObject marshall() {
        JSONObject marshall = super.marshall();
        try {
            // Unlike the line and circle elements, this writes the stored code rather than a fixed
            // one, so each picture keeps its own code.
            marshall.put("elementType", CODE_PICTURE);
            marshall.put("code", getCode());
        } catch (JSONException e) {
            Log.e("n.h.a.c.AndroidCommons", "Error marshalling " + LineElement.class.getName(), e);
        }
        return marshall;
    }

    /**
     * Assigns dialog code which can be used for editing picture in editor.
     *
     * @param editDialogCode Code of edit dialog.
     */
    public void setEditDialogCode(String editDialogCode) {
        this.editDialogCode = editDialogCode;
    }

    /**
     * @return Code of editing dialog.
     */
    @Override
    public String getEditDialogCode() {
        return editDialogCode;
    }
}
