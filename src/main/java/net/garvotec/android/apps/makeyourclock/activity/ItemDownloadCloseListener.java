/*
 * Dialog button handler that finishes the import activity after a file could not be opened or
 * read.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class ItemDownloadCloseListener implements DialogInterface.OnClickListener {
    final ItemDownloadTask task;

    ItemDownloadCloseListener(ItemDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.activity.finish();
    }
}
