/*
 * Binds a checkbox to an editor value. Each change stores the new state through the binding, then
 * refreshes and redraws the editor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.widget.CompoundButton;

import net.garvotec.android.apps.makeyourclock.editor.Editor;

final class EditorCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final EditorActivity.ValueBinding section;
    final Editor editor;

    EditorCheckChangeListener(EditorActivity.ValueBinding section, Editor editor) {
        this.section = section;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        section.setValue(checked);
        editor.refresh();
        editor.invalidate();
    }
}
