/*
 * Handles the OK button of the length dialog. The typed text is stored as the element's extra text
 * only when it parses as a positive integer, and the editor is then updated as addMode directs.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final EditText text;
    private final ClockFormatElement lengthElement;
    private final boolean addMode;
    private final Editor editor;
    private final Element dialogTarget;

    ConfirmClickListener(EditText text, ClockFormatElement lengthElement, boolean addMode, Editor editor,
                         Element dialogTarget) {
        this.text = text;
        this.lengthElement = lengthElement;
        this.addMode = addMode;
        this.editor = editor;
        this.dialogTarget = dialogTarget;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String s = text.getText().toString();
        // Text such as 0, -3 or 12a, or a value beyond int range, fails this check. The dialog
        // then closes and the element is left unchanged.
        if (s != null && s.length() > 0 && isPositiveInteger(s)) {
            lengthElement.setExtraText(s);
            // If addMode is set, the element is handed to the editor. Otherwise the editor is
            // refreshed and redrawn in place.
            if (addMode) {
                editor.addElement(dialogTarget);
            } else {
                editor.refresh();
                editor.invalidate();
            }


        }
    }

    /**
     * parseInt throws on non-numeric or overflowing text, and the catch turns that into false. For
     * example, 7 gives true and 0 gives false.
     */
    private boolean isPositiveInteger(String s) {
        boolean result = false;
        try {
            int i = Integer.parseInt(s);
            if (i > 0) {
                result = true;
            }
        } catch (Exception e) {
            // not a number
        }
        return result;
    }

}
