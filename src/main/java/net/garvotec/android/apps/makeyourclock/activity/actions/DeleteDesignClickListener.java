package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * It deletes current design.
 */
public class DeleteDesignClickListener implements View.OnClickListener {

    /**
     * May be null; the confirm step then deletes only from the store.
     */
    final Editor editor;
    DesignRegistry.DesignMap store;
    DocumentNameGetter designs;
    /**
     * After deletion it gets documentNameChanged(null).
     */
    OnDocumentNameChangedListener callback;

    private Context context;

    public DeleteDesignClickListener(Context context, Editor editor, DesignRegistry.DesignMap store, DocumentNameGetter designs, OnDocumentNameChangedListener callback) {
        this.context = context;
        this.editor = editor;
        this.store = store;
        this.designs = designs;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Nothing is deleted until the user confirms in DeleteConfirmListener.
        DialogUtils.showOkDialog(context, R.string.editor_please_confirm, R.string.editor_really_delete_design, new DeleteConfirmListener(DeleteDesignClickListener.this));
    }

}
