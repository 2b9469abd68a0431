/*
 * Adapts a config holder's font size to the generic value binding. Reads return an Integer, and
 * writes cast their argument to Integer, so a non-Integer value throws ClassCastException before
 * the element changes.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;

class ElementIntBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final ConfigHolder element;

    ElementIntBinding(ElementEditorBinder binder, ConfigHolder element) {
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
        return element.getFontSize();
    }

    public void writeValue(Integer value) {
        element.setFontSize(value);
    }
}
