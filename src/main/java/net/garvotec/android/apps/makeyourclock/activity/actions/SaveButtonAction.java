/*
 * Saves a design under a name the user enters. A click shows a text-entry dialog prefilled with
 * the current document name. On OK, a blank name is rejected with an error, an existing name needs
 * an overwrite confirmation, and otherwise the save runs at once. Saving stores the JSON from the
 * JsonGetter under that name, invalidates the cached elements group for it, then notifies the
 * optional name-changed listener and saved callback. The two constructors differ in where the JSON
 * comes from: a getter supplied by the caller, or the editor's elements marshalled at save time.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.androidquery.R;

import net.garvotec.android.apps.makeyourclock.activity.interfaces.JsonGetter;
import net.garvotec.android.apps.makeyourclock.activity.interfaces.OnDesignSavedCallback;
import net.garvotec.android.apps.makeyourclock.caches.ElementsGroupCache;
import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;

import org.json.JSONObject;

public class SaveButtonAction implements View.OnClickListener {
    private Context context;
    private JSONsCache.JSONsSource sharedPreferences;
    private DocumentNameGetter documentNameGetter;
    private JsonGetter jsonGetter;
    private OnDesignSavedCallback onDesignSavedCallback;
    private OnDocumentNameChangedListener onDocumentNameChangedListener;

    /**
     * This constructor leaves onDocumentNameChangedListener null, which is why the save step
     * checks it before use.
     */
    public SaveButtonAction(Context context, JSONsCache.JSONsSource sharedPreferences, JsonGetter jsonGetter, DocumentNameGetter documentNameGetter, OnDesignSavedCallback onDesignSavedCallback) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.documentNameGetter = documentNameGetter;
        this.jsonGetter = jsonGetter;
        this.onDesignSavedCallback = onDesignSavedCallback;
    }

    public SaveButtonAction(Context context, final Editor editor, JSONsCache.JSONsSource sharedPreferences,
                            OnDocumentNameChangedListener onDocumentNameChangedListener, DocumentNameGetter documentNameGetter, OnDesignSavedCallback onDesignSavedCallback) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.documentNameGetter = documentNameGetter;
        this.onDocumentNameChangedListener = onDocumentNameChangedListener;
        // The getter marshals lazily, so the stored JSON reflects the editor when the save finally
        // runs, after any confirmation, not as it was at construction.
        this.jsonGetter = new JsonGetter() {
            @Override
            public JSONObject getJson() {
                return editor.getElements().marshall();
            }
        };
        this.onDesignSavedCallback = onDesignSavedCallback;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(net.garvotec.android.commons.R.layout.alert_dialog_text_entry, null);
        final EditText editText = (EditText) textEntryView.findViewById(net.garvotec.android.commons.R.id.value);
        editText.setText(documentNameGetter.getDocumentName());
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(net.garvotec.android.commons.R.string.editor_dialog_title_save)
                .setView(textEntryView)
                .setPositiveButton(net.garvotec.android.commons.R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        final String text = editText.getText().toString();
                        // Whitespace-only names are rejected, but an accepted name is stored as
                        // typed, untrimmed, so "a " and "a" are different keys. The entry dialog
                        // closes on OK, so after this error the user must click save again.
                        if (text == null || text.trim().length() <= 0) {
                            ConfirmationUtils.showAlertDialog(net.garvotec.android.commons.R.string.editor_dialog_title_error, net.garvotec.android.commons.R.string.editor_template_name_must_not_be_empty, context);
                            return;
                        }

                        final ConfirmationUtils.OnContinueListener onContinueListener = new ConfirmationUtils.OnContinueListener() {
                            @Override
                            public void doWork() {
                                final JSONObject json = jsonGetter.getJson();
                                sharedPreferences.putJSONObject(text, json);
                                // Invalidates the cache entry for this name, since its stored JSON
                                // has just changed.
                                ElementsGroupCache.getInstance().invalidateElementName(text);
                                if (onDocumentNameChangedListener != null) {
                                    onDocumentNameChangedListener.documentNameChanged(text);
                                }
                                if (onDesignSavedCallback != null) {
                                    // The callback receives the store, the name and the same JSON
                                    // object that was stored.
                                    onDesignSavedCallback.designSaved(sharedPreferences, text, json);
                                }
                            }
                        };

                        // Overwriting an existing design needs a second confirmation; without it
                        // nothing is saved.
                        if (sharedPreferences.contains(text)) {
                            ConfirmationUtils.confirm(context, net.garvotec.android.commons.R.string.editor_please_confirm,
                                    net.garvotec.android.commons.R.string.editor_really_overwrite_design, onContinueListener);
                        } else {
                            onContinueListener.doWork();
                        }
                    }
                })
                .setNegativeButton(net.garvotec.android.commons.R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Do nothing.
                    }
                })
                .create()
                .show();

    }

}
