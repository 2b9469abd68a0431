/*
 * Maps a choice list onto an element holder's RectangleBackground. The parent binding holds the
 * choices, and the two overrides read and write the holder's element, logging each access at debug
 * level under the MakeYourClock tag.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementHolder;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleBackground;

class RectangleBackgroundBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final ElementHolder element;

    RectangleBackgroundBinding(ElementEditorBinder binder, Object[] choices, ElementHolder element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        RectangleBackground result = element.getElement();
        Log.d("MakeYourClock", "ElementHolder.getBackground returns " + result);
        return result;
    }

    @Override
    public void setSelectedValue(Object v) {
        Log.d("MakeYourClock", "ElementHolder.setBackground called " + v);
        // The value must be a RectangleBackground, or the cast throws ClassCastException before
        // the holder changes; the log line above still runs first.
        element.setElement((RectangleBackground) v);
    }
}
