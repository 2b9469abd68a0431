/*
 * Wraps the editor activity so an ElementEditorBinder can reach its views.
 */
package net.garvotec.android.apps.makeyourclock.activity;

/**
 * The editor screen whose option panels an {@link ElementEditorBinder} fills.
 */
class EditorPanel {
    final EditorActivity activity;

    EditorPanel(EditorActivity activity) {
        this.activity = activity;
    }
}
