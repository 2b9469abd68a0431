/*
 * Holds everything a design deletion needs and, on click, asks the user to confirm before
 * DeleteConfirmListener does the work. The two constructors pick the path. The editor form
 * supplies the editor, the current-name source and the name-changed callback for a local delete.
 * The shared form leaves those null and supplies server credentials, the design JSON, the local
 * name and a design id, which route the delete to SharedDesignDeleteTask. The fields are
 * package-private so that the confirm listener and that task can read them directly.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

/**
 * It deletes current design.
 */
public class DeleteDesignClickListener implements View.OnClickListener {

    final Editor editor;
    DesignRegistry.DesignMap store;
    DocumentNameGetter current;
    /**
     * After deletion it gets documentNameChanged(null).
     */
    OnDocumentNameChangedListener callback;

    Context context;

    /**
     * Set only for a shared design: it is deleted from the server with these credentials, and the local copy
     * stored under sharedAs loses its internetId.
     */
    long designId;
    String email;
    String password;
    JSONObject designJson;
    String sharedAs;

    public DeleteDesignClickListener(Context context, Editor editor, DesignRegistry.DesignMap store, DocumentNameGetter current, OnDocumentNameChangedListener callback) {
        this.context = context;
        this.editor = editor;
        this.store = store;
        this.current = current;
        this.callback = callback;
    }

    public DeleteDesignClickListener(Activity context, String email, String password, JSONObject designJson,
                                     DesignRegistry.DesignMap store, String sharedAs, long designId) {
        // Delegating with nulls leaves editor, current and callback unset; the confirm path checks
        // designId first, so a positive id never reaches them.
        this(context, null, store, null, null);
        this.email = email;
        this.password = password;
        this.designJson = designJson;
        this.sharedAs = sharedAs;
        this.designId = designId;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showOkDialog(context, R.string.editor_please_confirm, R.string.editor_really_delete_design, new DeleteConfirmListener(DeleteDesignClickListener.this));
    }

}
