/*
 * Click handler that rotates an element's design anchor by a quarter turn and then syncs the
 * screen. The toggle button mapped to the new anchor becomes the selected one, and the editor's
 * selection and drawing are refreshed.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.DesignAnchorHolder;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class ElementSelectClickListener implements View.OnClickListener {
    final ElementEditorBinder binder;
    final Element element;

    ElementSelectClickListener(ElementEditorBinder binder, Element element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void onClick(View v) {

        ((DesignAnchorHolder) element).rotateQuarterTurn();
        // The anchor is read after the rotation, so the highlighted toggle matches the new anchor.
        // The element must implement DesignAnchorHolder, or the casts throw ClassCastException.
        EditorActivity.updateToggleSelection(null, binder.editor.activity.toggleButtons.get(((DesignAnchorHolder) element).getDesignAnchor()), binder.editor.activity.toggleButtons);
        Editor ed = binder.editor.activity.editor;
        ed.updateSelection();
        ed.invalidate();
    }


}
