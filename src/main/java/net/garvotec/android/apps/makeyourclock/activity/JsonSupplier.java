/*
 * Supplies the detail activity's JSON object to the save flow. It is read at call time, so edits
 * such as derivedFrom made just before are included.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import org.json.JSONObject;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonSource;

class JsonSupplier implements JsonSource {
    final DerivedDesignSaver parent;

    JsonSupplier(DerivedDesignSaver parent) {
        this.parent = parent;
    }

    @Override
    public JSONObject getJson() {
        return parent.activity.json;
    }
}
