/*
 * Binds the height seek bar to a sizable element. It reads the height from the element's current
 * bounds and writes it through setHeight.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.Sizable;

class ResizeHeightBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final Sizable element;

    ResizeHeightBinding(ElementEditorBinder binder, Sizable element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(Object value) {
        setHeight((Integer) value);
    }

    @Override
    public Object getValue() {
        return getHeight();
    }

    /**
     * Read from getBounds rather than a stored value, so the control reflects the bounds as they
     * are when it asks.
     */
    public Integer getHeight() {
        return this.element.getBounds().height();
    }

    public void setHeight(final Integer value) {
        this.element.setHeight(value);
    }
}
