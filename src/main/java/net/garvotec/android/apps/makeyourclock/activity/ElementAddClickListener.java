/*
 * Click handler that adds an element of a fixed type to the editor's collection, passing the
 * current selection, and then repaints.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;

class ElementAddClickListener implements View.OnClickListener {

    final EditorActivity activity;
    final Editor editor;
    final int elementType;

    ElementAddClickListener(EditorActivity activity, Editor editor, int elementType) {
        this.activity = activity;
        this.editor = editor;
        this.elementType = elementType;
    }

    @Override
    public void onClick(View v) {
        // Unlike the range listener, this does no selection check; whatever getSelectedElement
        // returns goes straight to addElement.
        editor.getElements().addElement(editor.getSelectedElement(), elementType);
        editor.invalidate();
    }
}
