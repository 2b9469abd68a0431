/*
 * Shows an alert list of the design names from DesignFilter.filterDesigns, sorted and without
 * duplicates by the TreeSet, and passes the tapped name to Listener.sendByEmail.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.TreeSet;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilter;

/**
 * Lists the stored designs by name; the picked name goes to the listener.
 */
class DesignPicker {

    interface Listener {
        void sendByEmail(String name);
    }

    static void pickDesign(Activity activity, DesignRegistry.DesignMap designMap, int titleRes, final Listener listener) {
        // The array is final so the click handler can turn the tapped index back into its name; an
        // empty result gives a dialog with no rows.
        final String[] names = new TreeSet<String>(DesignFilter.filterDesigns(designMap, null)).toArray(new String[0]);
        new AlertDialog.Builder(activity).setTitle(titleRes).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.sendByEmail(names[which]);
            }
        }).show();
    }
}
