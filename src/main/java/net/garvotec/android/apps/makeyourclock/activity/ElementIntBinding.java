package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.TextElement;

/**
 * Binds the text element's font size to an integer control; setValue throws ClassCastException
 * unless it is given an Integer.
 */
class ElementIntBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final TextElement element;

    ElementIntBinding(ElementEditorBinder binder, TextElement element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(Object v) {
        Integer value = (Integer) v;
        writeValue(value);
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
