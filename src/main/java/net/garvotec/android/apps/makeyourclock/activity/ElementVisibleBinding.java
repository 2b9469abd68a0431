package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;

/**
 * Binds the text element's suppress-degree-sign flag to a boolean control; setValue throws ClassCastException
 * unless it is given a Boolean.
 */
class ElementVisibleBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final ConfigHolder element;

    ElementVisibleBinding(ElementEditorBinder binder, ConfigHolder element) {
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
        return element.isSuppressDegreeSign();
    }

    public void writeValue(Boolean value) {
        element.setSuppressDegreeSign(value);
    }
}
