/*
 * A click listener that does nothing, used where a dialog button needs no extra action.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
