/*
 * Click handler that moves the selected element using this listener's fixed from and to values,
 * then repaints.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;

class ElementRangeClickListener implements View.OnClickListener {
    final EditorActivity activity;
    final Editor editor;
    final int from;
    final int to;

    ElementRangeClickListener(EditorActivity activity, Editor editor, int from, int to) {
        this.activity = activity;
        this.editor = editor;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the click does nothing: no move and no repaint.
        if (editor.getSelectedElement() != null) {
            editor.moveSelectedElement(from, to);
            editor.invalidate();
        }
    }
}
