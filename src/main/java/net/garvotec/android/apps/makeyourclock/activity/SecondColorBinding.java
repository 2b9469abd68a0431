/*
 * Gives a color control read and write access to an element's second color. getValue and setValue
 * forward through the typed helpers to the element's getSecondColor and setSecondColor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.SecondColorElement;

class SecondColorBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final SecondColorElement secondColorElement;

    SecondColorBinding(ElementEditorBinder binder, SecondColorElement secondColorElement) {
        this.binder = binder;
        this.secondColorElement = secondColorElement;
    }

    @Override
    public void setValue(Object value) {
        // The color arrives as an Object and must be an Integer; anything else throws
        // ClassCastException.
        setSecondColor((Integer) value);
    }

    @Override
    public Object getValue() {
        return getSecondColor();
    }

    public Integer getSecondColor() {
        return this.secondColorElement.getSecondColor();
    }

    public void setSecondColor(Integer value) {
        this.secondColorElement.setSecondColor(value);
    }
}
