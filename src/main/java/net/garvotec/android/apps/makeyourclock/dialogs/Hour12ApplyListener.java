/*
 * OK handler for the 12 hour options dialog. It turns the checked radio button into a code plus an
 * am/pm setting stored as extra text on the ClockFormatElement, then adds a clone or redraws the
 * edited element.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.RadioGroup;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

class Hour12ApplyListener implements DialogInterface.OnClickListener {
    final Hour12OptionsDialog owner; 
    final Element element;
    final RadioGroup rg;
    final boolean addMode;
    final Editor drawingView;
      
    Hour12ApplyListener(Hour12OptionsDialog owner, Element element, RadioGroup rg, boolean addMode, Editor drawingView) {
      this.owner = owner;
      this.element = element;
      this.rg = rg;
      this.addMode = addMode;
      this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
      
        final ClockFormatElement clockElement = (ClockFormatElement) element;

        // Every choice except the 24 hour option uses hh12mm. Example: uppercase checked gives
        // hh12mm with ampm.append.uc; 24 hour gives hh24mm and keeps the old extra text.
        String code = "hh12mm";
        String extraText = clockElement.getExtraText();
        if (rg.getCheckedRadioButtonId() == R.id.editor_dialog_24_hrs_clock_option) {
            code = "hh24mm";
        } else if (rg.getCheckedRadioButtonId() == R.id.editor_dialog_12_hrs_clock_option_add_ampm_lowercase) {
            extraText = "ampm.append.lc";
        } else if (rg.getCheckedRadioButtonId() == R.id.editor_dialog_12_hrs_clock_option_add_ampm_uppercase) {
            extraText = "ampm.append.uc";
        } else {
            // Reached for the don't-append option and also when no button is checked (id -1).
            extraText = "ampm.dont.append";
        }
        clockElement.setCode(code);
        clockElement.setExtraText(extraText);

        if (addMode) {
            try {
                // A clone is added so the dialog's element is not the one placed on the clock; a
                // clone failure is only logged.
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
