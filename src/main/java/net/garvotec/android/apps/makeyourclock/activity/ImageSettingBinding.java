package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;

/**
 * Despite its name, this maps the choice list onto the text element's number format; every selected
 * value must be a TextAlignment.
 */
class ImageSettingBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final ConfigHolder element;

    ImageSettingBinding(ElementEditorBinder binder, Object[] choices, ConfigHolder element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        return element.getNumberFormatting();
    }

    @Override
    public void setSelectedValue(Object v) {
        element.setNumberFormatting((TextAlignment) v);
    }
}
