/*
 * Reads and writes a model property's background for the choice control built by the parent
 * binding. Each read and write is logged at debug level under the MakeYourClock tag.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ModelProperty;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleStyle;

/**
 * Maps the choice list onto a shape element's background; the choices must be RectangleStyle
 * values, or the cast fails.
 */
class ShapeBackgroundBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final ModelProperty element;

    ShapeBackgroundBinding(ElementEditorBinder binder, Object[] choices, ModelProperty element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        // The property's current background is returned as is, whatever it holds.
        RectangleStyle result = element.getBackground();
        Log.d("MakeYourClock", "&&&& getValue() returns " + result);
        return result;
    }

    @Override
    public void setSelectedValue(Object v) {
        // The log runs before the cast, so a value of the wrong type is still logged just before
        // ClassCastException is thrown.
        Log.d("MakeYourClock", "&&&& Setting background " + v + " to shape " + element);
        element.setBackground((RectangleStyle) v);
    }
}
