package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.TextElement;

/**
 * Binds the text element's underline flag to a boolean control; setValue throws ClassCastException
 * unless it is given a Boolean.
 */
class ElementToggleBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final TextElement element;

    ElementToggleBinding(ElementEditorBinder binder, TextElement element) {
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
        return element.isUnderlined();
    }

    public void writeValue(Boolean value) {
        element.setUnderlined(value);
    }
}
