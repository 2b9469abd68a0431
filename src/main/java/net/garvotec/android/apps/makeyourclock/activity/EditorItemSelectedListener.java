/*
 * Binds a spinner to an editor value. Each selection stores the chosen position through the
 * reflective binding, then refreshes and redraws the editor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.AdapterView;

import net.garvotec.android.apps.makeyourclock.editor.Editor;

class EditorItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditorActivity activity;
    final EditorActivity.ReflectiveValueBinding section;
    final Editor editor;

    EditorItemSelectedListener(EditorActivity activity, EditorActivity.ReflectiveValueBinding section, Editor editor) {
        this.activity = activity;
        this.section = section;
        this.editor = editor;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position index is stored, not the row id; picking the third entry stores 2.
        section.setValue(i);
        editor.refresh();
        editor.invalidate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // ignore
    }
}
