/*
 * Exposes the background color of the editor's element collection as a value binding. Reads return
 * an Integer, and writes cast to Integer, so a non-Integer value throws ClassCastException.
 */
package net.garvotec.android.apps.makeyourclock.activity;

class EditorIntBinding implements EditorActivity.ValueBinding {
    final EditorActivity activity;

    EditorIntBinding(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object v) {
        writeValue((Integer) v);
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    public Integer readValue() {
        return activity.editor.getElements().getBackgroundColor();
    }

    public void writeValue(Integer value) {
        activity.editor.getElements().setBackgroundColor(value);
    }
}
