/*
 * Loads one user's gallery through DesignInfoLoadingListAdapter and supplies only the page URL;
 * the two null arguments and the cache policy go to the superclass constructor.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;

import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader.CachePolicy;

public class UserGalleryLoader extends DesignInfoLoadingListAdapter {

    private final Long userId;

    public UserGalleryLoader(Activity activity, BitmapCache2 cache, Long userId, CachePolicy cachePolicy) {
        super(activity, cache, null, null, cachePolicy);
        this.userId = userId;
    }

    @Override
    protected String getUrl() {
        // page comes from the superclass and is zero-padded to three digits: user 42 and page 7
        // give "/by-user/42/index.007.json.gz".
        return "http://designs.example" +
                "/by-user/" + userId + "/index." + String.format("%03d", page) + ".json.gz";
    }
}
