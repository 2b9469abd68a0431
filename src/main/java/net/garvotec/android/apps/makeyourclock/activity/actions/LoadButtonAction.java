/*
 * Shows a list dialog of the stored design names returned by DesignFilter, called with a null
 * filter, and loads the picked design into the editor. On selection, the document name listener
 * hears the new name first. The design is then parsed into a new ElementsGroup, installed in the
 * editor and passed to the element-group listener. loadTemplateIntoEditor is public and static and
 * needs no instance of this class.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Set;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnElementGroupLoadedListener;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilter;
import net.garvotec.android.makeyourclock.pro.R;

public class LoadButtonAction implements View.OnClickListener {
    private Editor editor;
    private Context context;
    private DesignRegistry.DesignMap designMap;
    private OnDocumentNameChangedListener onDocumentNameChangedListener;
    private OnElementGroupLoadedListener onElementGroupLoadedListener;

    public LoadButtonAction(Context context, Editor editor, DesignRegistry.DesignMap designMap, OnDocumentNameChangedListener onDocumentNameChangedListener, OnElementGroupLoadedListener onElementGroupLoadedListener) {
        this.editor = editor;
        this.context = context;
        this.designMap = designMap;
        this.onDocumentNameChangedListener = onDocumentNameChangedListener;
        this.onElementGroupLoadedListener = onElementGroupLoadedListener;
    }

    @Override
    public void onClick(View v) {
        Set<String> jsons = DesignFilter.filterDesigns(designMap, null);
        // Copied into a final array in the set's iteration order, so the click listener can map
        // the clicked position back to a name.
        final String[] items = new String[jsons.size()];
        int i = 0;
        for (String s : jsons) {
            items[i] = s;
            i++;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.editor_dialog_title_load));
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                String key = items[item];
                // The name is reported before the design is parsed, so the listener already has
                // the new name if parsing then throws.
                onDocumentNameChangedListener.documentNameChanged(key);
                onElementGroupLoadedListener.elementGroupChanged(loadTemplateIntoEditor(designMap, key,
                        editor));
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a fresh group from the JSON stored under key, replaces the editor's elements with it,
     * and returns that same group to the caller.
     */
    public static ElementsGroup loadTemplateIntoEditor(DesignRegistry.DesignMap sharedPreferences, String key,
                                                       Editor editor) {
        ElementsGroup elementsGroup = new ElementsGroup();
        elementsGroup.fromJson(sharedPreferences.getJSONObject(key));
        editor.setElements(elementsGroup);
        return elementsGroup;
    }
}
