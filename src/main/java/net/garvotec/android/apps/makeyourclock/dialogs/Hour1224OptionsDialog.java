/*
 * Shows a radio dialog choosing 12 or 24 hour display for a ClockFormatElement. It preselects the
 * option matching the element's current code. It passes the group and element to
 * Hour1224ApplyListener, which reads the checked button on OK.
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
 * 12/24 Hour Clock type editor dialog.
 */
public class Hour1224OptionsDialog implements Element.ElementEditorLauncher {

    @Override
    public void launch(final Activity activity, final Editor drawingView, final Element element, final boolean addMode, final Element.ElementEditorLauncher callback) {
        LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView = factory.inflate(R.layout.alert_dialog_12_24_hours_clock_options, null);

        final RadioGroup rg = (RadioGroup) textEntryView.findViewById(R.id.editor_dialog_12_24_hrs_clock_option_radiogroup);
        // Throws ClassCastException if the element is not a ClockFormatElement.
        final ClockFormatElement clockElement = (ClockFormatElement) element;
        // The code must not be null, since equals is called on it. Any code other than hour12 or
        // hour24 leaves no button checked, and the apply listener then keeps that code.
        String code = clockElement.getCode();
        if (code.equals("hour12")) {
            rg.check(R.id.editor_dialog_12_hrs_clock_option);
        }
        if (code.equals("hour24")) {
            rg.check(R.id.editor_dialog_24_hrs_clock_option);
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.editor_dialog_12_hours_clock_options)
                .setView(textEntryView)
                .setPositiveButton(R.string.alert_dialog_ok, new Hour1224ApplyListener(this, clockElement, rg, addMode, drawingView))
                .setNegativeButton(R.string.alert_dialog_cancel, new Hour1224CancelListener(this))
                .create()
                .show();
    }

}
