/*
 * Binds a sizable element's width to an integer control. Reads take the width of the element's
 * current bounds, writes go through setWidth, and setValue throws ClassCastException for a
 * non-Integer value.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.Sizable;

class ElementWidthBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final Sizable element;

    ElementWidthBinding(ElementEditorBinder binder, Sizable element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(Object v) {
        writeValue((Integer) v);
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    public Integer readValue() {
        return element.getBounds().width();
    }

    public void writeValue(Integer value) {
        element.setWidth(value);
    }
}
