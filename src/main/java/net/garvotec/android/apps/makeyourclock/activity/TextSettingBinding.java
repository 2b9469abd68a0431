/*
 * Maps the choice list onto a text element's string formatting. Reads return the current TextKind,
 * and writes cast the chosen value to TextKind, so each choice must be a TextKind or
 * ClassCastException is thrown.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;

class TextSettingBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final ConfigHolder element;

    TextSettingBinding(ElementEditorBinder binder, Object[] choices, ConfigHolder element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        return element.getStringFormatting();
    }

    @Override
    public void setSelectedValue(Object v) {
        element.setStringFormatting((TextKind) v);
    }
}
