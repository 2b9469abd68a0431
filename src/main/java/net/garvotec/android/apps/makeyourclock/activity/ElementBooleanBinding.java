package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.TextElement;

/**
 * Binds the text element's bold flag to a boolean control; setValue throws ClassCastException
 * unless it is given a Boolean.
 */
class ElementBooleanBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final TextElement element;

    ElementBooleanBinding(ElementEditorBinder binder, TextElement element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(Object v) {
        Boolean value = (Boolean) v;
        writeValue(value);
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    public Boolean readValue() {
        return element.getBold();
    }

    public void writeValue(Boolean value) {
        element.setBold(value);
    }
}
