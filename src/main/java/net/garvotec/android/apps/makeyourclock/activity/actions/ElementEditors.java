/*
 * Maps an element to the dialog that edits it through a fixed chain of string checks, returning a
 * new launcher instance on every call.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import net.garvotec.android.apps.makeyourclock.dialogs.DateFormatDialog;
import net.garvotec.android.apps.makeyourclock.dialogs.Hour1224OptionsDialog;
import net.garvotec.android.apps.makeyourclock.dialogs.Hour12OptionsDialog;
import net.garvotec.android.apps.makeyourclock.dialogs.LocaleVariableDialog;
import net.garvotec.android.apps.makeyourclock.dialogs.ProOnlyDialog;
import net.garvotec.android.apps.makeyourclock.dialogs.StringLengthDialog;
import net.garvotec.android.apps.makeyourclock.dialogs.TextEntryDialog;
import net.garvotec.android.apps.makeyourclock.dialogs.WeatherLastUpdateDialog;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * Finds the edit dialog of an element: by its code first, then by its edit-dialog code. Null
 * means the element has none.
 */
public class ElementEditors {

    /**
     * The string literals are the receivers of equals, so a null code or editDialogCode only fails
     * those checks. An element whose code is hour24 gets Hour1224OptionsDialog even if its
     * editDialogCode is ed.free.text, because the code checks come first.
     */
    public static Element.ElementEditorLauncher getLauncher(String code, String editDialogCode) {
        if ("hh12mm".equals(code) || "hh24mm".equals(code)) return new Hour12OptionsDialog();
        if ("hour12".equals(code) || "hour24".equals(code)) return new Hour1224OptionsDialog();
        if ("weather_city".equals(code)) return new StringLengthDialog();
        if ("weather_last_update_info".equals(code)) return new WeatherLastUpdateDialog();
        if ("locale_variable".equals(code)) return new LocaleVariableDialog();
        if ("ed.free.text".equals(editDialogCode)) return new TextEntryDialog();
        if ("ed.custom.date".equals(editDialogCode)) return new DateFormatDialog();
        if ("editDialogProOnly".equals(editDialogCode)) return new ProOnlyDialog();
        return null;
    }
}
