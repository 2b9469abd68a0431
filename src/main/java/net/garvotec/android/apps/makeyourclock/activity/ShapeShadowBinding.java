/*
 * Connects the shape shadow check box to an element's shadow flag. getValue returns isShadow, and
 * setValue passes the incoming value to setShadow.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.FlagHolder;

class ShapeShadowBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final FlagHolder shadowElement;

    ShapeShadowBinding(ElementEditorBinder binder, FlagHolder shadowElement) {
        this.binder = binder;
        this.shadowElement = shadowElement;
    }

    @Override
    public void setValue(final Object value) {
        // The check box state arrives as an Object and must be a Boolean, or this cast throws
        // ClassCastException.
        setShadowEnabled((Boolean) value);
    }

    @Override
    public Object getValue() {
        return getShadowEnabled();
    }

    public Boolean getShadowEnabled() {
        return this.shadowElement.isShadow();
    }

    public void setShadowEnabled(final Boolean value) {
        this.shadowElement.setShadow(value);
    }
}
