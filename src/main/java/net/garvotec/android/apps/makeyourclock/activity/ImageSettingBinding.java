package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.TextElement;
import net.garvotec.android.apps.makeyourclock.model.types.TextAlignment;

/**
 * Despite its name, this maps the choice list onto the text element's alignment; every selected
 * value must be a TextAlignment.
 */
class ImageSettingBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final TextElement element;

    ImageSettingBinding(ElementEditorBinder binder, Object[] choices, TextElement element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        return element.getAlignment();
    }

    @Override
    public void setSelectedValue(Object v) {
        element.setAlignment((TextAlignment) v);
    }
}
