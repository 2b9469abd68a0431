/*
 * Gives the shadow color control access to an element's shadow color. getValue and setValue
 * forward through typed helpers to getShadowColor and setShadowColor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;

class ShadowColorBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final Bounded colorElement;

    ShadowColorBinding(ElementEditorBinder binder, Bounded colorElement) {
        this.binder = binder;
        this.colorElement = colorElement;
    }

    @Override
    public void setValue(Object value) {
        // A non-Integer value throws ClassCastException at this cast.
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
