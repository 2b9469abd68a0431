/*
 * Handles a pick in the element dialog by cloning the chosen prototype, so the list keeps its
 * template. If no editor launcher exists for the element's code and text, the copy goes straight
 * into the editor; otherwise it is opened in its launcher. When editing is not allowed, a
 * full-version-only element is routed through the editDialogProOnly launcher, which receives the
 * real launcher as its last argument. Launchers that are themselves ProOnlyDialog open directly.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.DialogInterface;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.dialogs.ProOnlyDialog;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class PickerItemClickListener implements DialogInterface.OnClickListener {

    final ElementPickerClickListener picker;
    final CategoryPickerClickListener.ElementList choice;

    PickerItemClickListener(ElementPickerClickListener picker, CategoryPickerClickListener.ElementList choice) {
        this.picker = picker;
        this.choice = choice;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // dialog was clicked, we need to create a new instance of particular element
            Element element = (Element) choice.elements[which].clone();

            Element.ElementEditorLauncher launcher = ElementEditors.getLauncher(element.getCode(),
                    element.getText());
            // if there is an editor for the element
            if (launcher != null) {
                if (picker.allowEdit) {
                    // With editing allowed, every element that has a launcher opens it, whether
                    // full-version-only or not.
                    launcher.launch(picker.owner.activity, picker.owner.editor, element, true, null);
                } else {
                    if (launcher instanceof ProOnlyDialog) {
                        launcher.launch(picker.owner.activity, picker.owner.editor, element, true, null);
                    } else if (element.isFullVersionOnly()) {
                        // launch custom dialog for LITE users explaining why they need PRO version
                        Element.ElementEditorLauncher lite = ElementEditors.getLauncher(null, "editDialogProOnly");
                        lite.launch(picker.owner.activity, picker.owner.editor, element, true, launcher);
                    } else {
                        launcher.launch(picker.owner.activity, picker.owner.editor, element, true, null);
                    }
                }
            } else {
                picker.owner.editor.addElement(element);
            }
        } catch (CloneNotSupportedException e) {
            Log.w("MakeYourClock", "Error occurred when cloning element", e);
        }
    }
}
