/*
 * Ties the download of one design to the preview cache: the cached preview file is deleted when
 * loading starts or fails, and on success the downloaded JSON is rendered and stored as that id's
 * PNG.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.graphics.Bitmap;
import android.util.Log;

class CacheLoadCallback implements LoadCallback {

    final BitmapCache2 cache;
    final Long id;
    final String url;

    CacheLoadCallback(BitmapCache2 cache, Long id, String url) {
        this.cache = cache;
        this.id = id;
        this.url = url;
    }

    @Override
    public void onStart() {
        cache.remove(id);
    }

    @Override
    public void onFailure() {
        cache.remove(id);
    }

    @Override
    public void onSuccess(String content) {
        Bitmap bitmap = cache.renderer.render(content);
        cache.store(id, bitmap);
        Log.d("MakeYourClock", "Design " + id + "/" + url + " stored into cache...");
    }
}
