package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.Element.ElementEditorLauncher;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Generic editor dialog offering selection from multiple items.
 */
public class ItemSelectionDialog implements ElementEditorLauncher {


    /**
     * Each radio button takes its id from this array by index. The labels array may therefore hold
     * at most 10 entries.
     */
    static int[] ITEM_IDS =
            new int[]{R.id.id_space_1, R.id.id_space_2, R.id.id_space_3,
                    R.id.id_space_4, R.id.id_space_5, R.id.id_space_6, R.id.id_space_7,
                    R.id.id_space_8, R.id.id_space_9, R.id.id_space_10};

    /**
     * Holds the entries compared with the selected value and passed on to the OK listener.
     */
    private final int itemsResId;
    /**
     * Supplies the labels shown on the radio buttons.
     */
    private final int labelsResId;
    private int titleResId;

    final PreferenceAccessor selectedValueProvider;

    /**
     * Constructs dialog launched from editor.
     *
     * @param titleResId           string resource of the dialog title
     * @param itemsResId           array of the values to choose from
     * @param labelsResId          array of strings for the labels to be shown
     * @param selectedValueProvider provider delivering the currently selected value of the element
     */
    public ItemSelectionDialog(int titleResId,
                               int itemsResId, int labelsResId,
                               PreferenceAccessor selectedValueProvider) {
        this.titleResId = titleResId;

        this.itemsResId = itemsResId;
        this.labelsResId = labelsResId;
        this.selectedValueProvider = selectedValueProvider;
    }


    @Override
    public void launch(final Activity activity, final Editor editor, final Element dialogTarget, final boolean addMode,
                       final ElementEditorLauncher launcherToTriggerError) {
        View customActivity = LayoutInflater.from(activity).
                inflate(R.layout.alert_dialog_multiple_items_selection, null);

        RadioGroup radioGroup = (RadioGroup) customActivity.findViewById(R.id.radioGroup);

        // items is indexed with the same i as labels, so it needs at least as many entries.
        CharSequence[] items = activity.getResources().getTextArray(itemsResId);
        CharSequence[] labels = activity.getResources().getTextArray(labelsResId);
        String selectedValue = selectedValueProvider.getValue(dialogTarget);
        for (int i = 0; i < labels.length; i++) {
            // Each button fills the group and gets equal weight, so the rows share the space
            // evenly.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.FILL_PARENT);
            params.weight = 1.0f;

            RadioButton button = new RadioButton(activity);
            button.setLayoutParams(params);
            button.setId(ITEM_IDS[i]);
            button.setText(labels[i]);
            radioGroup.addView(button);
            // With no stored value the first button is checked. A stored value that matches no
            // entry leaves every button unchecked.
            if (selectedValue == null) {
                if (i == 0) {
                    button.setChecked(true);
                }
            } else {
                // Uses String.equals, so items[i] must be a String with the same characters to
                // count as a match.
                if (selectedValue.equals(items[i])) {
                    button.setChecked(true);
                }
            }
        }


        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(titleResId).setView(customActivity);
        b.setPositiveButton(R.string.alert_dialog_ok, new RadioChoiceClickListener(this, radioGroup, items, dialogTarget, addMode, editor));
        b.setNegativeButton(R.string.alert_dialog_cancel, new ItemCancelClickListener());
        b.create().show();
    }


}
