/*
 * A shape that draws one drawable stretched over its bounds, and acts as a visitable element whose
 * addItems runs each visitor on itself. This is how visitors such as the weather icon updater
 * replace the drawable. Its JSON adds only the code and the "pictureElement" type to the base
 * shape's fields. The drawable, text, resources and context are not restored, so a loaded element
 * draws nothing until a drawable is set.
 */
package net.garvotec.android.apps.makeyourclock.shapes.elements;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.shapes.CornerHandleShape;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResourcesElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.TextElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementVisitor;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureElement extends CornerHandleShape implements TextElement, ResourcesElement, VisitableElement {

    private String text;
    private Resources resources;
    private Drawable drawable;
    private Context context;

    @Override
    public void drawElement(Canvas canvas, float zoomFactor, WidgetRenderer.WidgetDrawState widgetDrawState) {
        // The bounds are reapplied on every draw so the drawable follows moves and resizes. A null
        // drawable draws nothing.
        Rect realBounds = getBounds();
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void addItems(ElementVisitor... elementVisitor) {
        Log.v("MakeYourClock", "Update element on PictureElement called.");
        // Visitors run in the order given, each receiving this element.
        for (ElementVisitor v : elementVisitor) {
            Log.v("MakeYourClock", "Called callback " + v);
            v.visit(this);
        }

    }

    @Override
    public String toString() {
        return "PictureElement{" +
                "drawable=" + drawable +
                '}';
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        super.fromJson(jsonObject);
        try {
            // A missing "code" makes getString throw. The error is logged and the current code
            // stays as it was.
            setCode(jsonObject.getString("code"));
        } catch (JSONException e) {
            Log.e("n.h.a.c.AndroidCommons", "Error demarshalling " + jsonObject, e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("elementType", "pictureElement");
            jsonObject.put("code", getCode());
        } catch (JSONException e) {
            Log.e("n.h.a.c.AndroidCommons", "Error marshalling " + LineElement.class.getName(), e);
        }
        return jsonObject;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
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
    public void attach(Context context) {
        Log.v("MakeYourClock", "PictureElement.setContext " + context + " called...");
        // The stored context is what WeatherIconUpdater needs before it can load an icon. Until
        // attach runs, icon updates are skipped.
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
