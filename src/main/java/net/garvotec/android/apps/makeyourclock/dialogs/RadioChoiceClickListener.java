package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * OK handler for ItemSelectionDialog. It maps the checked radio button back to its entry in items
 * and stores that text on the element.
 */
class RadioChoiceClickListener implements DialogInterface.OnClickListener {
    final ItemSelectionDialog owner;
    final RadioGroup mRadioGroup;

    final CharSequence[] items;
    final Element element;
    final boolean addMode;
    final Editor drawingView;

    RadioChoiceClickListener(ItemSelectionDialog owner, RadioGroup mRadioGroup, CharSequence[] items, Element element, boolean addMode, Editor drawingView) {
        this.owner = owner;
        this.mRadioGroup = mRadioGroup;
        this.items = items;
        this.element = element;
        this.addMode = addMode;
        this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        // ITEM_IDS must hold at least items.length ids, with index j matching items[j]. If no id
        // matches (e.g. nothing checked, -1), nothing is stored or added.
        for (int j = 0; j < items.length; j++) {
            if (ItemSelectionDialog.ITEM_IDS[j] == checkedId) {
                owner.selectedValueProvider.setValue(element, items[j].toString());
                if (addMode) {
                    drawingView.addElement(element);
                } else {
                    drawingView.onElementChanged();
                    drawingView.invalidate();
                }
                return;
            }
        }
    }
}
