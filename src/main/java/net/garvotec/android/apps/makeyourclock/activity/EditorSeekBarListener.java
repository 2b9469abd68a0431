/*
 * Seek bar handler for the editor. It clamps the value to a lower limit and may move a linked bar
 * by a scale factor. It then stores the value, updates its label, resets the element and redraws
 * the editor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.utils.SeekBarListener;

class EditorSeekBarListener extends SeekBarListener {
    final EditorActivity activity;
    final Integer minValue;
    final CheckBox checkBox;
    final SeekBar linkedSeekBar;
    final ValueProvider scale;
    final EditorActivity.ValueBinding section;
    final int textViewId;
    final Element item;
    final Editor editor;

    EditorSeekBarListener(EditorActivity activity, Integer minValue, CheckBox checkBox, SeekBar linkedSeekBar, ValueProvider scale, EditorActivity.ValueBinding section, int textViewId, Element item, Editor editor) {
        this.activity = activity;
        this.minValue = minValue;
        this.checkBox = checkBox;
        this.linkedSeekBar = linkedSeekBar;
        this.scale = scale;
        this.section = section;
        this.textViewId = textViewId;
        this.item = item;
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
        // Clamping changes only the stored value and the label, not the bar's own position; e.g.
        // minValue 5 and progress 2 store and show 5.
        if (minValue != null && progress < minValue) {
            progress = minValue;
        }

        // The link applies only to moves made by the user while the checkbox is ticked. A
        // programmatic setProgress reports byUser false, so a linked listener of this type does
        // not send the value back.
        if (byUser && checkBox != null) {
            if (checkBox.isChecked()) {
                // The product is cut toward zero; e.g. progress 41 with scale 0.5 sets the linked
                // bar to 20.
                linkedSeekBar.setProgress((int) (progress * scale.getValue()));
            }
        }
        section.setValue(progress);
        ((TextView) activity.findViewById(textViewId)).setText(Integer.toString(progress));
        // The element is reset after the value changes and before invalidate, so the redraw uses
        // the new value.
        item.reset();
        editor.invalidate();
    }
}
