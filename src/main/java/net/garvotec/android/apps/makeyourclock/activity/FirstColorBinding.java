package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.capability.ColorElement;

/**
 * Binds an integer control to the element's alpha value. A non-Integer input throws
 * ClassCastException.
 */
class FirstColorBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final ColorElement colorElement;

    FirstColorBinding(ElementEditorBinder binder, ColorElement colorElement) {
        this.binder = binder;
        this.colorElement = colorElement;
    }

    @Override
    public void setValue(Object value) {
        setAlpha((Integer) value);
    }

    @Override
    public Object getValue() {
        return getAlpha();
    }

    public Integer getAlpha() {
        return this.colorElement.getAlpha();
    }

    public void setAlpha(Integer value) {
        this.colorElement.setAlpha(value);
    }
}
