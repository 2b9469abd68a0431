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
    final ElementContainer container;
    final Map buttons;
    final DesignAnchor anchor;
    final Editor editor;

    EditorToggleClickListener(ElementContainer container, Map buttons, DesignAnchor anchor, Editor editor) {
        this.container = container;
        this.buttons = buttons;
        this.anchor = anchor;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Reset runs before the selected code is read on the next line, so the toggle looked up
        // there is whatever the container reports after the reset.
        container.reset();
        EditorActivity.updateToggleSelection((ToggleButton) buttons.get(container.getDesignAnchor()), (ToggleButton) view, buttons);
        container.setTarget(this.anchor);
        // Redraws the editor so the new selection shows at once.
        editor.invalidate();
    }
}
