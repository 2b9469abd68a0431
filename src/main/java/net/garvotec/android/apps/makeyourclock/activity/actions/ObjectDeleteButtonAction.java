package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;
import net.garvotec.android.commons.R;

/**
 * Deletes the editor's selected object, only after the user confirms.
 */
public class ObjectDeleteButtonAction implements View.OnClickListener {
    private Context context;


    private final Editor editor;

    public ObjectDeleteButtonAction(Context context, Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        ConfirmationUtils.confirm(context, R.string.editor_please_confirm, R.string.editor_really_delete_selected_object, new ConfirmationUtils.OnContinueListener() {
            @Override
            public void doWork() {
                // Runs only from the confirmation's continue callback; cancelling leaves the
                // selection as it was.
                editor.removeSelectedObject();
            }
        });
    }
}
