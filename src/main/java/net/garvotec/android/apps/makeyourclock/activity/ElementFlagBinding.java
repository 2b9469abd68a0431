/*
 * Connects a check box to an element's lock-coords flag. getValue returns isLockCoords, and
 * setValue casts the incoming Object to Boolean before passing it to setLockCoords, so a
 * non-Boolean value throws ClassCastException.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class ElementFlagBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final Element element;

    ElementFlagBinding(ElementEditorBinder binder, Element element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(final Object value) {
        setFlag((Boolean) value);
    }

    @Override
    public Object getValue() {
        return getFlag();
    }

    public Boolean getFlag() {
        return element.isLockCoords();
    }

    public void setFlag(final Boolean checked) {
        element.setLockCoords(checked);
    }
}
