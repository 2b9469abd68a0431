/*
 * Keeps rendered design previews as PNG files, named by design id, in the app's cache directory.
 * prefetch downloads a design's JSON only when no nonempty preview file exists. A
 * CacheLoadCallback then renders that JSON through the renderer and writes it back with store, and
 * getBitmap later decodes the file for list rows. Reads, writes and deletes all run under one
 * lock.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapCache2 {

    private Object lock = new Object();
    private final Context context;
    final BitmapRenderer renderer;
    private File cacheDir;

    public BitmapCache2(final Context context, final BitmapRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
        this.cacheDir = context.getCacheDir();
    }

    /**
     * Returns null while the file is absent or can't be decoded, and rows show that case as a
     * not-loaded placeholder.
     */
    public Bitmap getBitmap(final long id) {
        return readBitmap(id);
    }

    private Bitmap readBitmap(long id) {
        synchronized (lock) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(fileFor(id).getAbsolutePath());
            } catch (Exception e) {
                Log.w("MakeYourClock", "Error reading bitmap from cache.", e);
            }
            return bitmap;
        }
    }

    public void remove(final Long id) {
        synchronized (lock) {
            File f = fileFor(id);
            Log.d("MakeYourClock", "removeCacheFile: Deleting " + f.getAbsolutePath());
            // The delete result is ignored, so removing a file that does not exist does nothing.
            f.delete();
        }
    }

    public void store(final Long id, final Bitmap bitmap) {
        synchronized (lock) {
            File file = fileFor(id);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
                Log.d("MakeYourClock", "storeBitmapIntoCache: bitmap stored to " + file.getAbsolutePath());
            } catch (Exception e) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
                // Dropping a partly written file stops prefetch, which skips any nonempty file,
                // from treating it as a finished preview.
                file.delete();
                Log.w("MakeYourClock", "Error storing bitmap into cache, file " + file.getAbsolutePath()
                        + " deleted.", e);
            }
        }
    }

    private File fileFor(final Long id) {
        return new File(cacheDir, id + ".png");
    }

    public interface CacheProvider {
        BitmapCache2 getCache();
    }

    public void prefetch(final Long id) {
        File file = fileFor(id);
        // An empty file counts as missing, so its design is fetched again.
        if (file.exists() && file.length() > 0) {
            Log.d("MakeYourClock", "prefetch: Skipping as " + file.getAbsolutePath() + " does exist...");
        } else {
            final String url = ContentLoader.buildContentUrl(id);
            ContentLoader.loadContent(context, url, new CacheLoadCallback(this, id, url));
        }
    }

    /**
     * Reads the design JSON that ContentLoader cached for this id, not the preview image.
     */
    public String getJson(final long id) {
        return StreamUtils.readCacheFile(ContentLoader.cacheFileForId(context, id));
    }
}
