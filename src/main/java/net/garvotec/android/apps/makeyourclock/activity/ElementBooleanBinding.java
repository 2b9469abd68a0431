/*
 * Adapts a text element's bold flag to the generic value binding used by editor controls. getValue
 * returns a Boolean, and setValue casts its argument to Boolean, throwing ClassCastException for
 * any other type before the element changes.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;

class ElementBooleanBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final ConfigHolder element;

    ElementBooleanBinding(ElementEditorBinder binder, ConfigHolder element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(Object v) {
        writeValue((Boolean) v);
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    public Boolean readValue() {
        return element.isBold();
    }

    public void writeValue(Boolean value) {
        element.setBold(value);
    }
}
