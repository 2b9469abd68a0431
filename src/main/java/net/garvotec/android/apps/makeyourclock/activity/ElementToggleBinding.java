package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;

/**
 * Binds the text element's shadow flag to a boolean control; setValue throws ClassCastException
 * unless it is given a Boolean.
 */
class ElementToggleBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final ConfigHolder element;

    ElementToggleBinding(ElementEditorBinder binder, ConfigHolder element) {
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
        return element.isShadow();
    }

    public void writeValue(Boolean value) {
        element.setShadow(value);
    }
}
