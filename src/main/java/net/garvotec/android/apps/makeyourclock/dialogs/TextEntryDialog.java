/*
 * Shows a one-field dialog for the text of a ClockFormatElement, prefilled from getText2. It hands
 * the field to TextEntryApplyListener, which writes it back with setText on OK; cancel does
 * nothing.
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
 * Editor for simple text entry
 */
public class TextEntryDialog implements Element.ElementEditorLauncher {
    @Override
    public void launch(final Activity activity, final Editor drawingView, final Element element, final boolean addMode, final Element.ElementEditorLauncher callback) {
        LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);

        // The layout must contain an EditText with id value, and the cast below requires the
        // element to be a ClockFormatElement.
        final EditText valueEdit = (EditText) textEntryView.findViewById(R.id.value);
        valueEdit.setText(((ClockFormatElement) element).getText2());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.editor_dialog_title_custom_text)
                .setView(textEntryView)
                .setPositiveButton(R.string.alert_dialog_ok, new TextEntryApplyListener(this, valueEdit, element, addMode, drawingView))
                .setNegativeButton(R.string.alert_dialog_cancel, new TextEntryCancelListener(this))
                .create()
                .show();
    }
}
