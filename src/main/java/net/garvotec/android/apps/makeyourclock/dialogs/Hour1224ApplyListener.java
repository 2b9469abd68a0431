/*
 * OK handler for the 12/24 hour dialog. It sets the element's code to hour24 or hour12 from the
 * checked radio button, then adds a clone in add mode, or otherwise notifies the editor and
 * redraws.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.RadioGroup;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

class Hour1224ApplyListener implements DialogInterface.OnClickListener {
    final Hour1224OptionsDialog owner; 
    final ClockFormatElement element;
    final RadioGroup rg;
    final boolean addMode;
    final Editor drawingView;
      
    Hour1224ApplyListener(Hour1224OptionsDialog owner, ClockFormatElement element, RadioGroup rg, boolean addMode, Editor drawingView) {
      this.owner = owner;
      this.element = element;
      this.rg = rg;
      this.addMode = addMode;
      this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
      
        final ClockFormatElement clockElement = element;
        // Starts from the current code, so if neither option is checked (id -1) the code is
        // written back unchanged.
        String code = clockElement.getCode();
        if (rg.getCheckedRadioButtonId() == R.id.editor_dialog_24_hrs_clock_option) {
            code = "hour24";
        } else if (rg.getCheckedRadioButtonId() == R.id.editor_dialog_12_hrs_clock_option) {
            code = "hour12";
        }
        clockElement.setCode(code);

        if (addMode) {
            try {
                // A clone is added, leaving the element given to the dialog apart from the one on
                // the clock; a clone failure is logged and nothing is added.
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
