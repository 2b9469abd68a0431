/*
 * Click handler that shifts the editor's elements by a fixed offset and repaints. For example,
 * with offsetX 0 and offsetY -1, each click moves them by -1 along y.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;

final class EditorOffsetClickListener implements View.OnClickListener {
    final Editor editor;
    final int offsetX;
    final int offsetY;

    EditorOffsetClickListener(Editor editor, int offsetX, int offsetY) {
        this.editor = editor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onClick(View v) {
        editor.shiftElements(offsetX, offsetY);
        editor.invalidate();
    }
}
