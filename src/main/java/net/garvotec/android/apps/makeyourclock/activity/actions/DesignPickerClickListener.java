/*
 * On each click, builds a single-choice dialog of the filtered design names in sorted order and
 * preselects the name that current reports. A tap closes the dialog and reports the chosen name to
 * listener. The name list is rebuilt on every click, so designs added or removed since the last
 * click are shown.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Arrays;
import java.util.TreeSet;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilter;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Lists the stored designs with the current one checked; the picked name goes to the listener.
 */
public class DesignPickerClickListener implements View.OnClickListener {
    final Activity activity;
    final DesignRegistry.DesignMap designMap;
    final DocumentNameGetter current;
    final OnDocumentNameChangedListener listener;

    public DesignPickerClickListener(Activity activity, Editor editor, DesignRegistry.DesignMap designMap,
            DocumentNameGetter current, OnDocumentNameChangedListener listener) {
        this.activity = activity;
        this.designMap = designMap;
        this.current = current;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        final String[] names = new TreeSet<String>(DesignFilter.filterDesigns(designMap, null)).toArray(new String[0]);
        // indexOf gives -1 when the current name is not in the list, which leaves no row checked;
        // for names a, b, c with current b, row 1 is checked.
        new AlertDialog.Builder(activity).setTitle(R.string.cfg_category_options).setSingleChoiceItems(names,
                Arrays.asList(names).indexOf(current.getDocumentName()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A single-choice list does not close on a tap by itself, so the dialog is
                        // dismissed before the new name is reported.
                        dialog.dismiss();
                        listener.documentNameChanged(names[which]);
                    }
                }).show();
    }
}
