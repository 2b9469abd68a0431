/*
 * Starts a new, empty design. A click builds a confirm callback that replaces the editor's
 * elements with a fresh group sized to the current widget and display density, notifies the
 * element-group and document-name listeners, and redraws. The callback runs at once when the
 * editor is empty, and otherwise only after the user accepts a discard-changes dialog.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.interfaces.WidgetSizeGetter;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnElementGroupLoadedListener;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

public class NewButtonAction implements View.OnClickListener {

    private Context context;
    private Editor editor;
    private OnDocumentNameChangedListener onDocumentNameChangedListener;
    private WidgetSizeGetter widgetSizeGetter;
    private OnElementGroupLoadedListener onElementGroupLoadedListener;

    public NewButtonAction(Context context, Editor editor, OnDocumentNameChangedListener onDocumentNameChangedListener, WidgetSizeGetter widgetSizeGetter, OnElementGroupLoadedListener onElementGroupLoadedListener) {
        this.context = context;
        this.editor = editor;
        this.onDocumentNameChangedListener = onDocumentNameChangedListener;
        this.widgetSizeGetter = widgetSizeGetter;
        this.onElementGroupLoadedListener = onElementGroupLoadedListener;
    }

    @Override
    public void onClick(View v) {
        // Built first so that both branches below share the same reset steps.
        final DialogUtils.OkCallback confirm = new DialogUtils.OkCallback() {
            @Override
            public void onOk() {
                final ElementsGroup elementsGroup = new ElementsGroup();
                elementsGroup.setWidgetSize(widgetSizeGetter.getWidgetSize());
                elementsGroup.setDisplayDensity(editor.getResources().getDisplayMetrics().density);
                editor.setElements(elementsGroup);
                onElementGroupLoadedListener.elementGroupChanged(elementsGroup);
                // Reports null as the new document name, since the fresh group has not been saved
                // under any name.
                onDocumentNameChangedListener.documentNameChanged(null);
                editor.invalidate();
            }
        };

        // An empty editor has nothing to lose, so the reset skips the dialog.
        if (editor.isEmpty()) {
            confirm.onOk();
        } else {
            DialogUtils.showOkDialog(context, R.string.editor_discard_current_changes_title, R.string.editor_discard_current_changes_body, confirm);
        }
    }
}
