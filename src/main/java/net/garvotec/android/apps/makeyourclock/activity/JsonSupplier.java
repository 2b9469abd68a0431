package net.garvotec.android.apps.makeyourclock.activity;

import org.json.JSONObject;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonProvider;

/**
 * Supplies the activity's JSON at call time, so edits made before the call are included.
 */
class JsonSupplier implements JsonProvider {
    final DerivedDesignSaver parent;

    JsonSupplier(DerivedDesignSaver parent) {
        this.parent = parent;
    }

    @Override
    public JSONObject getJson() {
        return parent.activity.json;
    }
}
