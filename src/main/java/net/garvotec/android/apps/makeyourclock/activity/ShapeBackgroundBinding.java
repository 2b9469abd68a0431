package net.garvotec.android.apps.makeyourclock.activity;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.ShapeElement;
import net.garvotec.android.apps.makeyourclock.model.types.ShapeBackground;

/**
 * Maps the choice list onto a shape element's background; the choices must be ShapeBackground
 * values, or the cast fails.
 */
class ShapeBackgroundBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final ShapeElement element;

    ShapeBackgroundBinding(ElementEditorBinder binder, Object[] choices, ShapeElement element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        ShapeBackground result = element.getBackground();
        Log.d("MakeYourClock", "&&&& getValue() returns " + result);
        return result;
    }

    @Override
    public void setSelectedValue(Object v) {
        Log.d("MakeYourClock", "&&&& Setting background " + v + " to shape " + element);
        element.setBackground((ShapeBackground) v);
    }
}
