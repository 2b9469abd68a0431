/*
 * Deletes the shown design. It finds the local copy whose internetId matches the design id and
 * parses its saved JSON if there is one. It then hands everything, with the stored email and
 * password, to DeleteDesignClickListener, which it runs at once.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.util.Log;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.apps.makeyourclock.activity.actions.DeleteDesignClickListener;
import net.garvotec.android.apps.makeyourclock.activity.detail.ItemDetailFragment.ItemDetailHost;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry.DesignMap;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class TakeOverClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;
    final ItemDetailHost fragmentHost;
    final AppPreferences preferences;

    TakeOverClickListener(ItemDetailFragment fragment, ItemDetailHost fragmentHost, AppPreferences preferences) {
        this.fragment = fragment;
        this.fragmentHost = fragmentHost;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        DesignMap designMap = EditorActivity.getDesignMap(fragment.getActivity());
        String sharedAs = null;
        // Scans every local design; when several match, the last one iterated wins, and with no
        // match sharedAs stays null.
        for (String name : designMap.getAll().keySet()) {
            JSONObject local = designMap.getJSONObject(name);
            if (local != null && local.optLong("internetId") == fragmentHost.getDesignId()) {
                sharedAs = name;
            }
        }
        // getDesign is called with a null default, so originalJson can be null when nothing is
        // stored under that name.
        String originalJson = designMap.getDesign(sharedAs, null);
        JSONObject designJson = null;
        try {
            // Without local JSON, designJson stays null and the delete still runs with the gallery
            // design id.
            if (originalJson != null) {
                designJson = new JSONObject(originalJson);
            }
            DeleteDesignClickListener listener =
                    new DeleteDesignClickListener(fragment.getActivity(), preferences.getEmail(), preferences.getPassword(), designJson, designMap, sharedAs, fragmentHost.getDesignId());
            listener.onClick(null);
        } catch (JSONException e) {
            // A parse failure of the stored JSON skips the delete entirely and is only logged.
            Log.w("MakeYourClock", "Error parsing JSON", e);
        }

    }
}
