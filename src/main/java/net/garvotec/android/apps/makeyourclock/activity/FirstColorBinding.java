/*
 * Gives a color control read and write access to an element's main color. The generic ValueBinding
 * calls go through getColor and setColor, which forward to the element's getShapeColor and
 * setShapeColor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;

/**
 * Binds a color control to the element's main color. A non-Integer input throws
 * ClassCastException.
 */
class FirstColorBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final Bounded colorElement;

    FirstColorBinding(ElementEditorBinder binder, Bounded colorElement) {
        this.binder = binder;
        this.colorElement = colorElement;
    }

    @Override
    public void setValue(Object value) {
        setColor((Integer) value);
    }

    @Override
    public Object getValue() {
        return getColor();
    }

    /**
     * The element's main color is what it calls its shape color.
     */
    public Integer getColor() {
        return this.colorElement.getShapeColor();
    }

    public void setColor(Integer value) {
        this.colorElement.setShapeColor(value);
    }
}
