/*
 * Loads bitmaps for ImageViews from three tiers: a soft-referenced in-memory map, JSON files in
 * the app cache directory, and an HTTP GET whose body is kept as JSON text and turned into a
 * bitmap by the supplied BitmapRenderer. displayImage shows a memory hit at once. On a miss it
 * pushes a request onto a stack and shows a placeholder. A single background PhotosLoader thread
 * pops requests, loads them through loadDataFromInternet, stores the result in memory and posts
 * the bitmap to the UI thread through BitmapDisplayer. getInstance has to be called before any
 * loading, because it sets the shared cache directory.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import CTel58J.asblLFX0LGO;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import net.garvotec.android.apps.makeyourclock.activity.LazyLoadingAdapter;
import net.garvotec.android.commons.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Helper class for retrieving images from various URLs.
 */
public class ImageLoader {

    /**
     * Pairs the downloaded JSON text with the bitmap rendered from it; only the JSON is written to
     * disk, so a disk hit renders the bitmap again from that text.
     */
    public class CacheEntry {
        private final Bitmap value;
        private String content;

        public CacheEntry(final String json, final Bitmap bitmap) {
            this.content = json;
            this.value = bitmap;
        }

        public Bitmap getBitmap() {
            return value;
        }

        public String getJson() {
            return content;
        }
    }

    private static final String TAG = "ImageLoader";
    private static ImageLoader instance;
    private static File cacheDir;
    /**
     * Soft references let entries be dropped under memory pressure, after which getCacheEntry
     * returns null and the image is reloaded from disk or network; the loader thread writes this
     * map and displayImage reads it.
     */
    private Map<String, SoftReference<CacheEntry>> cache = new HashMap<String, SoftReference<CacheEntry>>();
    final int stub_id = R.drawable.web_gallery_preview_not_loaded_yet;

    PhotosQueue photosQueue = new PhotosQueue();
    /**
     * Created with the instance but only started by queuePhoto on the first queued request.
     */
    PhotosLoader photoLoaderThread = new PhotosLoader();
    private LazyLoadingAdapter.BitmapRenderer bitmapRenderer;

    /**
     * Loops until interrupted: it waits for requests, loads the newest one, caches it and hands
     * the bitmap to the view's activity if the view still wants that URL.
     */
    class PhotosLoader extends Thread {
        public void run() {
            try {
                while (true) {
                    // Waits on the stack's own monitor, the same one queuePhoto pushes under and
                    // calls notifyAll on, so a push wakes this thread.
                    synchronized (photosQueue.photosToLoad) {
                        if (photosQueue.photosToLoad.size() == 0) {
                            photosQueue.photosToLoad.wait();
                        }
                    }

                    // Checks again after waking, so a wake with nothing queued skips straight to
                    // the interrupt check.
                    if (photosQueue.photosToLoad.size() != 0) {
                        final PhotoToLoad photoToLoad;
                        synchronized (photosQueue.photosToLoad) {
                            // Stack order means the most recently requested view is loaded first.
                            photoToLoad = photosQueue.photosToLoad.pop();
                        }

                        final CacheEntry cacheEntry = loadDataFromInternet(photoToLoad.url);
                        if (cacheEntry != null) {
                            cache.put(photoToLoad.url, new SoftReference<CacheEntry>(cacheEntry));
                            // verify that the image is still relevant - meaning the view
                            // wasn't reassigned to a different data

                            final Object tag = photoToLoad.imageView.getTag();
                            // A non-null tag different from the URL means the view was reused for
                            // other data, so the bitmap is only cached; a null tag or a matching
                            // tag lets it be displayed.
                            if (tag != null && (tag == null || !tag.equals(photoToLoad.url))) {
                                Log.w(TAG, "Tag mismatch for " + tag + ", " + photoToLoad.url);
                            } else {
                                Log.d(TAG, "Tag match for " + tag + ", " + photoToLoad.url);
                                BitmapDisplayer bd = new BitmapDisplayer(cacheEntry.getBitmap(), photoToLoad.imageView);
                                Activity a = (Activity) photoToLoad.imageView.getContext();
                                // Views may only be changed on the UI thread, so the update runs
                                // through the activity that owns the view, which is assumed to be
                                // an Activity.
                                a.runOnUiThread(bd);
                            }
                        }
                    }
                    // interrupted() also clears the flag; stopThread ends the loop either here or
                    // through the InterruptedException thrown by wait.
                    if (Thread.interrupted()) {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // thread was interrupted - thread will end
            }
        }
    }

    /**
     * Only the first call creates the instance and sets cacheDir; later calls return the same
     * loader and ignore their renderer and context.
     */
    public static ImageLoader getInstance(final Activity context, final LazyLoadingAdapter.BitmapRenderer bitmapRenderer) {
        if (instance == null) {
            instance = new ImageLoader(bitmapRenderer);
            cacheDir = context.getCacheDir();
        }

        return instance;
    }

    private ImageLoader(final LazyLoadingAdapter.BitmapRenderer bitmapRenderer) {
        // Set below normal priority so background loading yields to the UI thread.
        this.photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        this.bitmapRenderer = bitmapRenderer;
    }

    public CacheEntry getCacheEntry(final String url) {
        final SoftReference<CacheEntry> tempValue = cache.get(url);
        return (tempValue != null) ? tempValue.get() : null;
    }

    public void displayImage(final String url, final Activity activity, final ImageView imageView) {
        CacheEntry cacheEntry = getCacheEntry(url);
        Bitmap cachedValue = null;
        if (cacheEntry != null) {
            cachedValue = cacheEntry.getBitmap();
        }
        if (cachedValue != null) {
            // Loaded from cache
            Log.d(TAG, "Loaded image from cache " + url);
            imageView.clearAnimation();
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(cachedValue);
        } else {
            Log.d(TAG, "Enqueued url " + url);
            // The placeholder is set after queuing and is centered rather than scaled until the
            // real bitmap replaces it.
            queuePhoto(url, activity, imageView);
            imageView.setImageResource(stub_id);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    private void queuePhoto(final String url, final Activity activity, final ImageView imageView) {
        // This ImageView might have been used for other images, so we clear
        // the queue of old tasks before starting.
        photosQueue.clean(imageView);
        PhotoToLoad p = new PhotoToLoad(url, imageView);
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }

        // start thread if it's not started yet
        if (photoLoaderThread.getState() == Thread.State.NEW) {
            photoLoaderThread.start();
        }
    }

    /**
     * Synchronized on the loader; it tries the disk cache first and only then the network, and any
     * exception is logged and turns into null, which run skips.
     */
    synchronized private CacheEntry loadDataFromInternet(final String url) {
        CacheEntry cacheEntry;
        CacheEntry retVal;
        try {
            // check if we have it on disk
            cacheEntry = cacheEntryFromDisk(url);
            if (cacheEntry == null) {
                org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();

                HttpResponse response;
                response = httpclient.execute(new HttpGet(url));
                String content = convertStreamToString(response.getEntity().getContent());

                cacheEntry = new CacheEntry(content, bitmapRenderer.render(content));
                // Saving the JSON means the next load of this URL, after a restart or after
                // clearCache, comes from disk.
                cacheEntryToDisk(url, cacheEntry);
            }
            retVal = cacheEntry;
        } catch (Exception e) {
            Log.e("MakeYourClock", "Network exception", e);
            retVal = null;
        }
        return retVal;
    }

    private void cacheEntryToDisk(final String url, final CacheEntry cacheEntry) {
        String urlToFileName = urlToFilename(url);
        File jsonFileName = new File(cacheDir, urlToFileName + ".json");

        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(jsonFileName));
            out.write(cacheEntry.getJson());
            out.close();
        } catch (IOException e) {
            Log.w("MakeYourClock", "Error writing JSON to cache: ", e);
            // Deletes a partly written file so cacheEntryFromDisk cannot later read a truncated
            // JSON.
            jsonFileName.delete();
        }
    }

    private CacheEntry cacheEntryFromDisk(final String url) {
        CacheEntry retVal;
        String urlToFileName = urlToFilename(url);
        File jsonFileName = new File(cacheDir, urlToFileName + ".json");

        // A file that is missing, or for which asblLFX0LGO.GgEg6nauBTGCLbN3 returns zero or less,
        // counts as a miss and sends the load to the network.
        if (!jsonFileName.exists() || asblLFX0LGO.GgEg6nauBTGCLbN3(jsonFileName) <= 0) {
            retVal = null;
        } else {
            try {
                final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                final InputStream is = new FileInputStream(jsonFileName);

                int read;
                byte[] temp = new byte[1024];
                // Copies the file in 1024-byte chunks until read reports no more bytes.
                while ((read = (is.read(temp))) > 0) {
                    buffer.write(temp, 0, read);
                }
                is.close();
                String json = new String(buffer.toByteArray());
                final Bitmap bitmap = bitmapRenderer.render(json);
                retVal = new CacheEntry(json, bitmap);
            } catch (IOException e) {
                Log.w("MakeYourClock", "Error reading JSON from cache: ", e);
                retVal = null;
            }
        }
        return retVal;
    }

    private String urlToFilename(final String url) {
        return url.replace("/", "-").replace(":", "-");
    }

    /**
     * Decodes the whole stream as UTF-8 and closes it in all cases; a null stream gives an empty
     * string.
     */
    public String convertStreamToString(InputStream is) throws IOException {
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    public void stopThread() {
        photoLoaderThread.interrupt();
    }

    /**
     * Clears only the memory tier; disk JSON files remain, so later requests are served from disk.
     */
    public void clearCache() {
        cache.clear();
    }

    private class PhotoToLoad {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(final String u, final ImageView i) {
            this.url = u;
            this.imageView = i;
        }
    }

    class PhotosQueue {
        private Stack<PhotoToLoad> photosToLoad = new Stack<ImageLoader.PhotoToLoad>();

        public void clean(final ImageView image) {
            synchronized (photosToLoad) {
                // j advances only when nothing is removed, because remove shifts the later
                // elements down into slot j.
                for (int j = 0; j < photosToLoad.size(); ) {
                    if (photosToLoad.get(j).imageView == image) {
                        photosToLoad.remove(j);
                    } else {
                        ++j;
                    }
                }
            }
        }
    }

    // Used to display bitmap in the UI thread
    private class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ImageView imageView;

        public BitmapDisplayer(final Bitmap b, final ImageView i) {
            bitmap = b;
            imageView = i;
        }

        public void run() {
            // A null bitmap, which happens when the renderer returns null, shows the placeholder
            // instead.
            if (bitmap != null) {
                imageView.clearAnimation();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(stub_id);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
    }
}
