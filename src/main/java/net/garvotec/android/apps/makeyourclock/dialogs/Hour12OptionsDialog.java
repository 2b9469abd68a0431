/*
 * Shows a radio dialog for a 12 hour ClockFormatElement, offering a 24 hour option or 12 hour with
 * no, lowercase or uppercase am/pm. It preselects the button matching the element's code and extra
 * text. It passes the group to Hour12ApplyListener, which writes the choice back on OK.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * 12 Hour Clock type editor dialog.
 */
public class Hour12OptionsDialog implements Element.ElementEditorLauncher {

    @Override
    public void launch(final Activity activity, final Editor drawingView, final Element element, final boolean addMode, final Element.ElementEditorLauncher callback) {
        LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView = factory.inflate(R.layout.alert_dialog_12_hours_clock_options, null);

        final RadioGroup rg = (RadioGroup) textEntryView.findViewById(R.id.editor_dialog_12_hrs_clock_option_radiogroup);
        // Throws ClassCastException for any element that is not a ClockFormatElement.
        final ClockFormatElement clockElement = (ClockFormatElement) element;
        String extraText = clockElement.getExtraText();
        // The hh24mm code wins over any extra text; any other code is treated as 12 hour.
        if (clockElement.getCode().equals("hh24mm")) {
            rg.check(R.id.editor_dialog_24_hrs_clock_option);
        } else {
            // A null extra text counts as no am/pm. An extra text matching none of the three keys
            // leaves nothing checked, and the apply listener then stores ampm.dont.append.
            if (extraText == null || "ampm.dont.append".equals(extraText)) {
                rg.check(R.id.editor_dialog_12_hrs_clock_option_dont_add_ampm);
            } else if (extraText.equals("ampm.append.lc")) {
                rg.check(R.id.editor_dialog_12_hrs_clock_option_add_ampm_lowercase);
            } else if (extraText.equals("ampm.append.uc")) {
                rg.check(R.id.editor_dialog_12_hrs_clock_option_add_ampm_uppercase);
            }
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.editor_dialog_12_hours_clock_options)
                .setView(textEntryView)
                .setPositiveButton(R.string.alert_dialog_ok, new Hour12ApplyListener(this, element, rg, addMode, drawingView))
                .setNegativeButton(R.string.alert_dialog_cancel, new Hour12CancelListener(this))
                .create()
                .show();
    }

}
