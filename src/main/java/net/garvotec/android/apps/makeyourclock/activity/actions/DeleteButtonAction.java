/*
 * Deletes the currently open design after the user confirms; the work runs only inside the
 * ConfirmationUtils continue callback, so declining leaves everything as it was. On confirmation
 * it removes the saved JSON under the current document name and gives the editor a fresh empty
 * ElementsGroup. It then reports the document name as null to the listener, which leaves a blank
 * design with no name.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;
import net.garvotec.android.commons.R;

public class DeleteButtonAction implements View.OnClickListener {
    private Context context;
    private final Editor editor;
    private JSONsCache.JSONsSource sharedPreferences;
    private DocumentNameGetter documentNameGetter;
    private OnDocumentNameChangedListener onDocumentNameChangeListenerListener;

    public DeleteButtonAction(Context context, Editor editor, JSONsCache.JSONsSource sharedPreferences,
                              DocumentNameGetter documentNameGetter,
                              OnDocumentNameChangedListener onDocumentNameChangeListenerListener) {
        this.context = context;
        this.editor = editor;
        this.sharedPreferences = sharedPreferences;
        this.documentNameGetter = documentNameGetter;
        this.onDocumentNameChangeListenerListener = onDocumentNameChangeListenerListener;
    }

    @Override
    public void onClick(View v) {
        ConfirmationUtils.confirm(context, R.string.editor_please_confirm, R.string.editor_really_delete_design,
                new ConfirmationUtils.OnContinueListener() {
                    // The name is read fresh when the user confirms, not when the click happens,
                    // so the design open at that moment is the one removed.
                    @Override
                    public void doWork() {
                        // get current name
                        String documentName = documentNameGetter.getDocumentName();
                        // destroy saved json
                        sharedPreferences.removeJSON(documentName);
                        // replace current editor
                        editor.setElements(new ElementsGroup());
                        // set document name to null
                        onDocumentNameChangeListenerListener.documentNameChanged(null);
                    }
                });
    }
}
