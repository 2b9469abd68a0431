/*
 * Asks for confirmation through DialogUtils.showOkDialog with the restore title and text, handing
 * over a FileRestoreTask built from this listener.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Restore designs button: after confirmation, FileRestoreTask replaces the designs with those of the backup file.
 */
public class RestoreDesignsClickListener implements View.OnClickListener {

    /**
     * Package-visible so that FileRestoreTask, which receives this listener, can reach the
     * activity and the design map.
     */
    final Activity activity;
    final DesignRegistry.DesignMap designMap;

    public RestoreDesignsClickListener(Activity activity, DesignRegistry.DesignMap designMap) {
        this.activity = activity;
        this.designMap = designMap;
    }

    @Override
    public void onClick(View v) {
        // A new FileRestoreTask is built on each click.
        DialogUtils.showOkDialog(activity, R.string.confirm_restore_title, R.string.confirm_restore_text, new FileRestoreTask(this));
    }
}
