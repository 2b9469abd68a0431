/*
 * OK handler for the custom date format dialog. It stores the typed format as the element's extra
 * text, then either adds a clone to the editor or notifies the editor and redraws the edited
 * element.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class DateFormatApplyListener implements DialogInterface.OnClickListener {
    final DateFormatDialog owner; 
    final EditText dateEditText;
    final Element element;
    final boolean addMode;
    final Editor drawingView;
      
    DateFormatApplyListener(DateFormatDialog owner, EditText dateEditText, Element element, boolean addMode, Editor drawingView) {
      this.owner = owner;
      this.dateEditText = dateEditText;
      this.element = element;
      this.addMode = addMode;
      this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
      
        Editable item = dateEditText.getText();
        // An empty or null field changes nothing: the element keeps its old format and nothing is
        // added or redrawn.
        if (item != null && item.length() > 0) {
            ClockFormatElement clockElement = (ClockFormatElement) element;

            clockElement.setExtraText(item.toString());

            if (addMode) {
                try {
                    // A clone is added, so the element passed in stays apart from the one placed
                    // on the clock. If cloning fails, the error is only logged and nothing is
                    // added.
                    drawingView.addElement((Element) clockElement.clone());
                } catch (CloneNotSupportedException e) {
                    Log.e("MakeYourClock", "Error cloning " + clockElement, e);
                }
            } else {
                drawingView.onElementChanged();
                drawingView.invalidate();
            }
        }
    }
}
