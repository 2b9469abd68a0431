/*
 * Wraps DialogUtils.showOkDialog with the save title and text. The OK action calls the listener
 * with the keepOpen and authorId values passed to show.
 */
package net.garvotec.android.apps.makeyourclock.activity.utils;

import android.content.Context;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Asks whether a downloaded design is to be saved into the local designs.
 */
public class DesignSaveDialog {

    public interface DesignSaveListener {
        void onDesignSaved(boolean keepOpen, String authorId);
    }

    /**
     * Both values are captured when show is called.
     */
    public static void show(Context context, final boolean keepOpen, final String authorId, final DesignSaveListener listener) {
        DialogUtils.showOkDialog(context, R.string.item_detail_save_title, R.string.item_detail_save_body,
                () -> listener.onDesignSaved(keepOpen, authorId));
    }
}
