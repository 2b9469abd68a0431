/*
 * Opens the editor launcher for the element currently selected in the editor, looked up by
 * ElementEditors from the element's code and text. With no selection, or no launcher found, the
 * click does nothing.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

public class EditPropertiesAction implements View.OnClickListener {
    private Activity activity;
    private Editor editor;

    public EditPropertiesAction(Activity activity, Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        Element selectedElement = editor.getSelectedElement();
        if (selectedElement != null) {

            Element.ElementEditorLauncher dialogCallback = ElementEditors.getLauncher(selectedElement.getCode(), selectedElement.getText());
            if (dialogCallback != null) {
                dialogCallback.launch(activity, editor, selectedElement, false, null);
            }
        }
    }
}
