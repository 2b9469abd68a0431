/*
 * Supplies a JSONObject on request through a single getter.
 */
package net.garvotec.android.apps.makeyourclock.activity.interfaces;

import org.json.JSONObject;

/**
 * Provides JSON object
 */
public interface JsonGetter {
    JSONObject getJson();
}
