package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.element.impl.TextElement;
import net.garvotec.android.apps.makeyourclock.model.types.TextKind;

/**
 * Maps the choice list onto the text element's text kind; any selected value that is not a
 * TextKind throws ClassCastException.
 */
class TextSettingBinding extends EditorActivity.ReflectiveValueBinding {

    final ElementEditorBinder binder;
    final TextElement element;

    TextSettingBinding(ElementEditorBinder binder, Object[] choices, TextElement element) {
        super(choices);
        this.binder = binder;
        this.element = element;
    }

    @Override
    public Object getSelectedValue() {
        return element.getTextKind();
    }

    @Override
    public void setSelectedValue(Object v) {
        element.setTextKind((TextKind) v);
    }
}
