/*
 * Edits a variable name held as extra text of a ClockFormatElement through BaseClockDialog. That
 * class inflates the layout, calls populateView before showing it and calls saveView when OK is
 * pressed.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.view.View;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

public class LocaleVariableDialog extends BaseClockDialog {


    @Override
    protected void populateView(final View view, final Element element) {
        final ClockFormatElement clockFormatElement = (ClockFormatElement) element;
        ((EditText) view.findViewById(R.id.etLocaleVariableName)).setText(clockFormatElement.getExtraText());
    }

    @Override
    protected void saveView(final View view, final Element element) {
        final ClockFormatElement clockFormatElement = (ClockFormatElement) element;
        // Surrounding spaces are dropped and letters upper-cased with the default locale, so "
        // myVar " is stored as "MYVAR"; an empty field stores an empty string.
        final String text = ((EditText) view.findViewById(R.id.etLocaleVariableName)).getText().toString().trim().toUpperCase();
        clockFormatElement.setExtraText(text);
    }


    @Override
    protected int getTitleResId() {
        return R.string.locale_variable_dialog_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.alert_dialog_locale_variable;
    }
}
