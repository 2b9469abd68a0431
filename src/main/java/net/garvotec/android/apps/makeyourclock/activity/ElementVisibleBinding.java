package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.TextElement;

/**
 * Binds the text element's visibility to a boolean control; setValue throws ClassCastException
 * unless it is given a Boolean.
 */
class ElementVisibleBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final TextElement element;

    ElementVisibleBinding(ElementEditorBinder binder, TextElement element) {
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
        return element.getVisible();
    }

    public void writeValue(Boolean value) {
        element.setVisible(value);
    }
}
