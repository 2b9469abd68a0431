package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.GroupElement;

/**
 * Binds the group element's spacing to an integer control; setValue throws ClassCastException
 * unless it is given an Integer.
 */
class GroupIntBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final GroupElement element;

    GroupIntBinding(ElementEditorBinder binder, GroupElement element) {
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
        return element.getSpacing();
    }

    public void writeValue(Integer i) {
        element.setSpacing(i);
    }
}
