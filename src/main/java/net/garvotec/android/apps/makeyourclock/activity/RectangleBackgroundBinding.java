package net.garvotec.android.apps.makeyourclock.activity;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.RectangleBackgroundCapableElement;
import net.garvotec.android.apps.makeyourclock.model.types.RectangleBackground;

/**
 * Maps the choice list onto a rectangle-background-capable element; the choices must be
 * RectangleBackground values, or the cast in setSelectedValue fails.
 */
class RectangleBackgroundBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final RectangleBackgroundCapableElement element;

    RectangleBackgroundBinding(ElementEditorBinder binder, Object[] choices, RectangleBackgroundCapableElement element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        RectangleBackground result = element.getBackground();
        // Logs each read so that mismatches between the spinner and the element can be traced.
        Log.d("MakeYourClock", "RectangleBackgroundCapableElement.getBackground returns " + result);
        return result;
    }

    @Override
    public void setSelectedValue(Object v) {
        Log.d("MakeYourClock", "RectangleBackgroundCapableElement.setBackground called " + v);
        element.setBackground((RectangleBackground) v);
    }
}
