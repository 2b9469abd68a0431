/*
 * Starts sharing the current design. Sharing needs a design that is both non-empty and named; an
 * empty or unnamed design only shows an explanatory alert. For a named design, after the user
 * accepts a warning, the editor's elements are saved under the current name, overwriting any
 * stored design of that name without asking. ShareActivity is then started for a result, with the
 * name as the designName extra.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.apps.makeyourclock.activity.ShareActivity;
import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;
import net.garvotec.android.commons.R;

import org.json.JSONObject;

public class ShareActivityAction implements View.OnClickListener {
    private Activity activity;
    private DocumentNameGetter documentNameGetter;
    private Editor editor;

    public ShareActivityAction(Activity editorActivity, final Editor editor, final DocumentNameGetter documentNameGetter) {
        activity = editorActivity;
        this.documentNameGetter = documentNameGetter;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        if (!editor.getElements().isEmpty()) {
            if (documentNameGetter.getDocumentName() == null) {
                ConfirmationUtils.showAlertDialog(R.string.share_save_with_name_title, R.string.share_save_with_name_body, activity);
            } else {
                ConfirmationUtils.confirm(activity, R.string.sharing_save_warning_title, R.string.sharing_save_warning_body, new ConfirmationUtils.OnContinueListener() {
                    @Override
                    public void doWork() {
                        // Save current design before sharing.
                        final JSONsCache.JSONsSource sharedPreferences = EditorActivity.createSharedPreferences(activity);
                        // Saving first keeps the stored design under this name in step with the
                        // editor, since only the name is passed to ShareActivity.
                        final JSONObject jsonObject = editor.getElements().marshall();
                        sharedPreferences.putJSONObject(documentNameGetter.getDocumentName(), jsonObject);
                        final Intent intent = new Intent(activity, ShareActivity.class);
                        intent.putExtra("designName", documentNameGetter.getDocumentName());
                        // The result comes back to this activity tagged with this request code, so
                        // its result handler must test for the same value.
                        activity.startActivityForResult(intent, 8721233);
                    }
                });
            }
        } else {
            ConfirmationUtils.showAlertDialog(
                    R.string.empty_design_cant_be_share_title,
                    R.string.empty_design_cant_be_share_body, activity);
        }
    }
}
