/*
 * Supplies a design JSON object on demand to whoever needs it.
 */
package net.garvotec.android.apps.makeyourclock.activity.callbacks;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject getJson();
}
