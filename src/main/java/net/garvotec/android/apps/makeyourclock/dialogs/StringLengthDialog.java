/*
 * Shows a dialog for choosing how many characters a text element displays, with the value kept as
 * a decimal string in the element's extra text. launch fills the text field and seek bar from that
 * string. It then wires the minus and plus step buttons and the seek bar so that field and bar
 * move together. The field is handed to ConfirmClickListener, which writes the value back only on
 * OK.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.Element.ElementEditorLauncher;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Editor dialog for setting the number of characters shown by a text element.
 */
public class StringLengthDialog implements ElementEditorLauncher {

    /**
     * Used when the element has no length yet. 50 is also the ceiling of the plus step.
     */
    private static final String DEFAULT_LENGTH = Integer.toString(50);

    @Override
    public void launch(Activity activity, final Editor editor, Element dialogTarget,
                       final boolean addMode, final ElementEditorLauncher launcherToTriggerError) {

        final LinearLayout il = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.alert_dialog_string_length_options, null);

        EditText value = (EditText) il.findViewById(R.id.value);

        Button buttonMinus = (Button) il.findViewById(R.id.buttonMinus);
        Button buttonPlus = (Button) il.findViewById(R.id.buttonPlus);
        SeekBar bar = (SeekBar) il.findViewById(R.id.sbStringLenght);


        // The dialog target must be a ClockFormatElement, since its extra text holds the length.
        final ClockFormatElement lengthElement = (ClockFormatElement) dialogTarget;

        // Blank or whitespace-only text counts as unset. The default is written to the element
        // before the dialog shows, so it stays there even if the user cancels.
        if(lengthElement.getExtraText() == null || lengthElement.getExtraText().trim().length() == 0) {
            lengthElement.setExtraText(DEFAULT_LENGTH);
        }

        value.setText(lengthElement.getExtraText());
        // At this point the extra text is expected to be a decimal integer.
        bar.setProgress(Integer.parseInt(lengthElement.getExtraText()));
        buttonMinus.setOnClickListener(new MinusClickListener(this, value, bar));
        buttonPlus.setOnClickListener(new PlusClickListener(this, value, bar));
        bar.setOnSeekBarChangeListener(new SeekBarProgressListener(value));

        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(R.string.editor_dialog_title_string_length).setView(il);
        b.setPositiveButton(R.string.alert_dialog_ok, new ConfirmClickListener(value, lengthElement, addMode, editor, dialogTarget));
        b.setNegativeButton(R.string.alert_dialog_cancel, new CancelClickListener());
        b.create().show();
    }


    /**
     * This is an inner, non-static class, so subclasses in other files must construct it with
     * dialog.super(...) to supply the enclosing instance.
     */
    abstract class StepClickListener implements View.OnClickListener {

        private final EditText text;
        private final SeekBar bar;

        StepClickListener(EditText text, SeekBar bar) {
            this.text = text;
            this.bar = bar;
        }

        @Override
        public void onClick(View v) {
            String s = text.getText().toString();
            // Fallback when the field does not parse, for example when it is empty. adjust is then
            // skipped, and both field and bar show 100.
            int length = 100;
            try {
                int l = Integer.parseInt(s);
                length = adjust(l);
            } catch (Exception e) {
                // not a number, keep the default
            }

            // Writing both views keeps the text and the bar in step after each button press.
            text.setText(Integer.toString(length));
            bar.setProgress(length);

        }

        /**
         * Receives the current parsed length and returns the new one.
         */
        protected abstract int adjust(int v);

    }
}
