/*
 * Completion step of a derived-design save. It shows a wait dialog on the detail activity and
 * starts a task that reports the download, carrying the saved design's name.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.ProgressDialog;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonCallback;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class DownloadCompleteCallback implements JsonCallback {
    final DerivedDesignSaver parent;
    final boolean keepOpen;

    DownloadCompleteCallback(DerivedDesignSaver parent, boolean keepOpen) {
        this.parent = parent;
        this.keepOpen = keepOpen;
    }

    @Override
    public void onJsonReady(DesignRegistry.DesignMap designMap, String designName, org.json.JSONObject designJson) {
        // now update number of downloads
        final ProgressDialog dialog = DialogUtils.showWaitDialog(parent.activity);
        // The dialog is handed to the task, which dismisses it when it finishes.
        new DownloadCountTask(this, dialog, designName).execute();
    }
}
