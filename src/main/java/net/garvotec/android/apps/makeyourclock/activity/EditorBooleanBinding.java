/*
 * Exposes the editor's grid visibility as a generic value binding. Reads return a Boolean; writes
 * cast their argument to Boolean, so any other type throws ClassCastException.
 */
package net.garvotec.android.apps.makeyourclock.activity;

class EditorBooleanBinding implements EditorActivity.ValueBinding {

    final EditorActivity activity;

    EditorBooleanBinding(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object v) {
        writeValue((Boolean) v);
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    public Boolean readValue() {
        return activity.editor.isGridVisible();
    }

    public void writeValue(Boolean value) {
        activity.editor.setGridVisible(value);
    }
}
