/*
 * Supplies the save flow with the editor's elements serialized as JSON. Each call serializes them
 * again, so the result reflects the editor at the moment of saving.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonSource;
import net.garvotec.android.apps.makeyourclock.editor.Editor;

import org.json.JSONObject;

class EditorJsonProvider implements JsonSource {

    final SaveDesignClickListener owner;
    final Editor editor;

    EditorJsonProvider(SaveDesignClickListener owner, Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public JSONObject getJson() {
        return editor.getElements().toJson();
    }
}
