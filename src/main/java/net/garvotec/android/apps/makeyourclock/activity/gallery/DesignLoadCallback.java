/*
 * Fills the owning adapter's current-page list from a content load: a loading placeholder at
 * start, an empty list on failure, and the parsed designs on success.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.util.Log;

import java.util.ArrayList;
import java.util.Set;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DesignLoadCallback implements LoadCallback {

    final AbstractDesignListAdapter owner;

    DesignLoadCallback(final AbstractDesignListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // A lone loading item makes canLoadMore report false until the page arrives.
        owner.designs = new ArrayList<DesignInfo>(1);
        owner.designs.add(DesignInfo.loadingItem());
    }

    @Override
    public void onFailure() {
        // An empty list lets canLoadMore add the error item when nothing is shown yet.
        owner.designs = new ArrayList<DesignInfo>();
    }

    @Override
    public void onSuccess(String content) throws JSONException {
        // Malformed JSON throws JSONException back to the loader.
        JSONArray jsonArray = new JSONArray(content);
        owner.designs = new ArrayList<DesignInfo>(jsonArray.length());
        // Designs the app records as deleted are left out, and the preview of each kept design is
        // prefetched.
        Set<Long> deletedDesigns = ((MakeYourClockApp) owner.activity.getApplication()).getDeletedDesignIds();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            final long id = o.getLong("id");
            if (!deletedDesigns.contains(id)) {
                owner.designs.add(DesignInfo.fromJson(o));
                owner.cache.prefetch(id);
            } else {
                Log.i("MakeYourClock", "AbstractDesignInfoLoadingListAdapter: Design with id " + id
                        + " skipped as it is marked as deleted.");
            }
        }
    }
}
