package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.capability.ShadowElement;

/**
 * Binds a checkbox to the element's shadow flag. The Object value must be a Boolean, otherwise
 * ClassCastException is thrown.
 */
class ShapeShadowBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final ShadowElement shadowElement;

    ShapeShadowBinding(ElementEditorBinder binder, ShadowElement shadowElement) {
        this.binder = binder;
        this.shadowElement = shadowElement;
    }

    @Override
    public void setValue(final Object value) {
        setShadowEnabled((Boolean) value);
    }

    @Override
    public Object getValue() {
        return getShadowEnabled();
    }

    public Boolean getShadowEnabled() {
        return this.shadowElement.getShadow();
    }

    public void setShadowEnabled(final Boolean value) {
        this.shadowElement.setShadow(value);
    }
}
