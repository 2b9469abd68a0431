package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.ToggleButton;

import java.util.Map;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementContainer;
import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;

/**
 * Handles a click on one element toggle in the editor: clears the current selection, moves the
 * toggle state, then selects this listener's design anchor.
 */
final class EditorToggleClickListener implements View.OnClickListener {
    final ElementContainer controller;
    final Map buttons;
    final DesignAnchor design;
    final Editor editor;

    EditorToggleClickListener(ElementContainer controller, Map buttons, DesignAnchor design, Editor editor) {
        this.controller = controller;
        this.buttons = buttons;
        this.design = design;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Reset runs before the selected code is read on the next line, so the toggle looked up
        // there is whatever the controller reports after the reset.
        controller.reset();
        EditorActivity.updateToggleSelection((ToggleButton) buttons.get(controller.getDesignAnchor()), (ToggleButton) view, buttons);
        controller.setTarget(this.design);
        // Redraws the editor so the new selection shows at once.
        editor.invalidate();
    }
}
