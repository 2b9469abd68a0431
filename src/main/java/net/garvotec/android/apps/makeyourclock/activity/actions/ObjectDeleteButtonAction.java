/*
 * Deletes the editor's selected object after the user confirms in an OK dialog; dismissing the
 * dialog any other way changes nothing, because the removal is only in the OK callback.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

public class ObjectDeleteButtonAction implements View.OnClickListener {
    private Context context;


    private final Editor editor;

    public ObjectDeleteButtonAction(Context context, Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showOkDialog(context, R.string.editor_please_confirm, R.string.editor_really_delete_selected_object, new DialogUtils.OkCallback() {
            @Override
            public void onOk() {
                // Runs only from the dialog's OK button.
                editor.removeSelectedObject();
            }
        });
    }
}
