/*
 * Shows a one-field dialog for a custom date format on a ClockFormatElement, prefilled from the
 * element. It hands the field and element to DateFormatApplyListener, which applies the text on
 * OK; cancel does nothing.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Date format editor dialog. Allows to input custom date format by user.
 */
public class DateFormatDialog implements Element.ElementEditorLauncher {

    @Override
    public void launch(final Activity activity, final Editor drawingView, final Element element, final boolean addMode, final Element.ElementEditorLauncher callback) {
        LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView = factory.inflate(R.layout.date_format_dialog, null);

        final EditText dateEditText = (EditText) textEntryView.findViewById(R.id.etDateFormat);

        // The element must be a ClockFormatElement. Adding prefills from getText2, while editing
        // prefills from getExtraText, the field the apply listener writes, so an edit shows the
        // format saved last.
        dateEditText.setText(addMode ? ((ClockFormatElement)element).getText2() : ((ClockFormatElement)element).getExtraText());

        new AlertDialog.Builder(activity)
                .setTitle(R.string.editor_dialog_title_custom_date_format)
                .setView(textEntryView)
                .setPositiveButton(R.string.alert_dialog_ok, new DateFormatApplyListener(this, dateEditText, element, addMode, drawingView))
                .setNegativeButton(R.string.alert_dialog_cancel, new DateFormatCancelListener(this))
                .create()
                .show();
    }

    
}
