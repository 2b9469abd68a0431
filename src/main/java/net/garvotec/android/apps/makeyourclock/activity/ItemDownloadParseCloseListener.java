/*
 * Dialog button handler that finishes the import activity after the imported content failed to
 * parse as JSON.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class ItemDownloadParseCloseListener implements DialogInterface.OnClickListener {
    final ItemDownloadTask task;

    ItemDownloadParseCloseListener(ItemDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.activity.finish();
    }
}
