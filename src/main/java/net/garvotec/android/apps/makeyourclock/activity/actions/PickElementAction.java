/*
 * Lets the user choose the editor's selected element from a list dialog. A click copies the
 * current elements into parallel arrays of labels and elements and shows the labels. On a choice,
 * it un-highlights the previous selection if it differs, selects the chosen element and redraws
 * the editor.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Collection;
import java.util.Iterator;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

public class PickElementAction implements View.OnClickListener {

    private Context context;
    private Editor editor;

    public PickElementAction(Context context, Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        final Collection<Element> elements = editor.getElements().getElements();
        // Both arrays are filled in the same iteration order, so the dialog's item index points at
        // the matching element; an empty collection gives a dialog with no items.
        final String items[] = new String[elements.size()];
        final Element elementsArray[] = new Element[elements.size()];
        final Iterator<Element> iterator = elements.iterator();
        for (int idx = 0; idx < items.length; idx++) {
            elementsArray[idx] = iterator.next();
            items[idx] = elementsArray[idx].getElementMeaning();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.editor_dialog_title_select_element));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                final Element selectedElement = editor.getSelectedElement();
                // Picking the already selected element again keeps its highlight; only a different
                // previous selection is un-highlighted.
                if (selectedElement != null) {
                    if (!elementsArray[item].equals(selectedElement)) {
                        selectedElement.setHighlighted(false);
                    }
                }
                editor.setSelectedElement(elementsArray[item]);
                editor.invalidate();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
