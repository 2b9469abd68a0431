/*
 * Forwards every change to one EditText on to a TextChangeListener. Each change is reported twice:
 * onTextChanged passes the field with its current text, and afterTextChanged passes the text
 * alone. beforeTextChanged reports nothing.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {

    private final EditText editText;

    private final TextChangeListener listener;

    public EditTextWatcher(final EditText editText, final TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        listener.onTextEdited(editText, charSequence.toString());
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        listener.onTextUpdated(editable.toString());
    }

    /**
     * Implementers get both callbacks for every edit, so work placed in both runs twice per
     * change.
     */
    interface TextChangeListener {
        void onTextUpdated(final String newText);

        void onTextEdited(EditText theEditText, String newText);
    }
}
