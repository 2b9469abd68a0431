package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.Indexed;

/**
 * Binds the element's line width to an integer control; setValue throws ClassCastException
 * unless it is given an Integer.
 */
class GroupIntBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final Indexed element;

    GroupIntBinding(ElementEditorBinder binder, Indexed element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(Object v) {
        Integer i = (Integer) v;
        writeValue(i);
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    public Integer readValue() {
        return element.getLineWidth();
    }

    public void writeValue(Integer i) {
        element.setLineWidth(i);
    }
}
