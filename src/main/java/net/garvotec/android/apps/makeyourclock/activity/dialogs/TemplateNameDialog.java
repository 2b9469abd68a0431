/*
 * Reuses the save flow of SaveDesignClickListener. The content is the stored JSON of the current
 * design, and a callback runs once that flow has the entered name.
 */
package net.garvotec.android.apps.makeyourclock.activity.dialogs;

import android.app.Activity;

import net.garvotec.android.apps.makeyourclock.activity.actions.SaveDesignClickListener;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;

/**
 * Renames a stored design: saves it under the entered name, drops the old name and reports the new one.
 */
public class TemplateNameDialog extends SaveDesignClickListener {

    public TemplateNameDialog(Activity activity, Editor editor, final DesignRegistry.DesignMap designs,
            final DocumentNameGetter current, final OnDocumentNameChangedListener callback) {
        // The supplier looks up the current name each time it is called, so it returns the design
        // open at that moment.
        super(activity, designs, () -> designs.getJSONObject(current.getDocumentName()), current, (map, name, json) -> {
            // An unchanged name means the save overwrote the same entry, so deleting it then would
            // lose the design; only a different name drops the old entry.
            if (!name.equals(current.getDocumentName())) {
                map.deleteDesign(current.getDocumentName());
            }
            callback.documentNameChanged(name);
        });
    }
}
