/*
 * Takes a color chosen in the editor and applies it in three steps: it stores the color through
 * the binding, repaints the swatch rectangle, and then invalidates the editor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.commons.components.ColorRectangle;

class ColorRectangleListener implements EditorActivity.ColorChangeListener {

    final EditorActivity activity;
    final EditorActivity.ValueBinding binding;
    final ColorRectangle rectangle;

    ColorRectangleListener(EditorActivity activity, EditorActivity.ValueBinding binding, ColorRectangle rectangle) {
        this.activity = activity;
        this.binding = binding;
        this.rectangle = rectangle;
    }

    @Override
    public void onColorChanged(int color) {
        binding.setValue(color);
        rectangle.setColor(color);
        // Invalidation runs last, so the redraw sees the value already written through the
        // binding.
        activity.editor.invalidate();
    }
}
