/*
 * Lets the user save a design under a name. A click opens a dialog with a text field prefilled
 * from the name provider. OK goes to SaveNameConfirmListener, which reads the JSON source and then
 * either asks before overwriting an existing name or saves at once through SaveDesignTask. The
 * task stores the design in the shared design map, makes it the current design name, and then
 * notifies the optional name-changed callback and the JSON callback.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonCallback;
import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonSource;
import net.garvotec.android.apps.makeyourclock.designs.CurrentDesign;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

public class SaveDesignClickListener implements View.OnClickListener {

	Context context;
	DesignRegistry.DesignMap designMap;
	/**
	 * Read by SaveNameConfirmListener when OK is pressed, not when the dialog opens.
	 */
	JsonSource jsonProvider;
	private DocumentNameGetter nameProvider;
	private JsonCallback listener;
	private OnDocumentNameChangedListener savedCallback;

	/**
	 * This constructor leaves savedCallback null, so saving calls no documentNameChanged.
	 */
	public SaveDesignClickListener(Context context, DesignRegistry.DesignMap designMap,
			JsonSource jsonProvider, DocumentNameGetter nameProvider,
			JsonCallback listener) {
		this.context = context;
		this.designMap = designMap;
		this.nameProvider = nameProvider;
		this.jsonProvider = jsonProvider;
		this.listener = listener;
	}

	/**
	 * Wraps the editor in an EditorJsonProvider, so the saved JSON is the editor's elements at the
	 * moment OK is pressed.
	 */
	public SaveDesignClickListener(Context context, Editor editor,
			DesignRegistry.DesignMap designMap, OnDocumentNameChangedListener savedCallback,
			DocumentNameGetter nameProvider, JsonCallback listener) {
		this.context = context;
		this.designMap = designMap;
		this.nameProvider = nameProvider;
		this.savedCallback = savedCallback;
		this.jsonProvider = new EditorJsonProvider(this, editor);
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {

		LayoutInflater factory = LayoutInflater.from(context);
		// Inflated with no parent because the view is handed to the dialog through setView.
		final View textEntryView = factory.inflate(
				R.layout.alert_dialog_text_entry, null);
		final EditText titleText = (EditText) textEntryView
				.findViewById(R.id.value);
		titleText.setText(nameProvider.getDocumentName());

		new AlertDialog.Builder(context).setTitle(
				R.string.editor_dialog_title_save).setView(textEntryView).setPositiveButton(
				R.string.alert_dialog_ok, new SaveNameConfirmListener(this, titleText)).setNegativeButton(
				R.string.alert_dialog_cancel,
				new CancelDialogListener(this)).create().show();

	}

    /**
     * Runs directly for a new name, or as the OK action of the overwrite confirmation. Both
     * callbacks are null-checked because a constructor may leave them unset.
     */
    class SaveDesignTask implements DialogUtils.OkCallback {
        private final String name;
        private final JSONObject data;

        public SaveDesignTask(final String name, final JSONObject data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public void onOk() {
            // The map entry and the current name are written before the callbacks run, so the
            // callbacks see the saved state.
            designMap.putDesign(name, data);
            CurrentDesign.getInstance().setName(name);
            if (savedCallback != null) {
                savedCallback.documentNameChanged(name);
            }
            if (listener != null) {
                listener.onJsonReady(designMap, name, data);
            }
        }
    }
}
