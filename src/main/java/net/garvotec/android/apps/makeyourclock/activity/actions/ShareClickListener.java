package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Sharing click handler.
 */
public class ShareClickListener implements View.OnClickListener {

    Activity activity;
    DocumentNameGetter design;
    Editor editor;

    public ShareClickListener(Activity activity, Editor editor, DocumentNameGetter design) {
        this.activity = activity;
        this.design = design;
        this.editor = editor;
    }

    /**
     * Sharing needs a non-empty design that is saved under a name. Each failed condition gets its
     * own message.
     */
    @Override
    public void onClick(View v) {
        if (!editor.getElements().isEmpty()) {
            // if the design is not saved under name -> warn user that he has to save it first
            if (design.getDocumentName() == null) {
                // A null name means the design was never saved under a name.
                DialogUtils.showFormattedMessage(activity, R.string.share_save_with_name_title, R.string.share_save_with_name_body);
            } else {
                // user has to confirm the action,because design is saved before he will be redirected to sharing instructions activity
                DialogUtils.showOkDialog(activity, R.string.sharing_save_warning_title, R.string.sharing_save_warning_body, new ShareConfirmListener(ShareClickListener.this));
            }
        } else {
            // an empty design can't be shared
            DialogUtils.showFormattedMessage(activity, R.string.empty_design_cant_be_share_title, R.string.empty_design_cant_be_share_body);
        }
    }
}
