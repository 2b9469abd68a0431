package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.capability.ColorElement;

/**
 * Binds a color control to the element's shadow color. Values pass through unchanged as Integer.
 * Any other type throws ClassCastException.
 */
class ShadowColorBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final ColorElement colorElement;

    ShadowColorBinding(ElementEditorBinder binder, ColorElement colorElement) {
        this.binder = binder;
        this.colorElement = colorElement;
    }

    @Override
    public void setValue(Object value) {
        setShadowColor((Integer) value);
    }

    @Override
    public Object getValue() {
        return getShadowColor();
    }

    public Integer getShadowColor() {
        return this.colorElement.getShadowColor();
    }

    public void setShadowColor(Integer value) {
        this.colorElement.setShadowColor(value);
    }
}
