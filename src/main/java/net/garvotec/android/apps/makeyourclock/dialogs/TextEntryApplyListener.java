/*
 * OK handler for the custom text dialog: it writes the typed text into the ClockFormatElement,
 * then adds the element or redraws it.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class TextEntryApplyListener implements DialogInterface.OnClickListener {
    final TextEntryDialog owner; 
    final EditText valueEdit;
    final Element element;
    final boolean addMode;
    final Editor drawingView;
      
    TextEntryApplyListener(TextEntryDialog owner, EditText valueEdit, Element element, boolean addMode, Editor drawingView) {
      this.owner = owner;
      this.valueEdit = valueEdit;
      this.element = element;
      this.addMode = addMode;
      this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
      
        Editable item = valueEdit.getText();
        // Empty or null input is ignored, so the element keeps its text and nothing is added or
        // redrawn.
        if (item != null && item.length() > 0) {
            ((ClockFormatElement) element).setText(item.toString());
            if (addMode) {
                // The element itself is added here, not a clone; in edit mode only a redraw is
                // requested.
                drawingView.addElement(element);
            } else {
                drawingView.invalidate();
            }
        }
    }
}
