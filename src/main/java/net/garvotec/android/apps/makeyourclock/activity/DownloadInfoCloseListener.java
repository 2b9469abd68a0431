/*
 * Dialog button handler that closes the download activity behind a failed gallery download.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class DownloadInfoCloseListener implements DialogInterface.OnClickListener {
    final GalleryDownloadTask task;

    DownloadInfoCloseListener(GalleryDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.downloadActivity.finish();
    }

}
