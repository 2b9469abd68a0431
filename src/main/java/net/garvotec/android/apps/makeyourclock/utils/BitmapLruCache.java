/*
 * An LRU cache of bitmaps whose budget is counted in bytes rather than entries, because sizeOf
 * charges each bitmap its row bytes times its height, so maxSize is a byte limit. When LruCache
 * evicts or replaces an entry, entryRemoved recycles the old bitmap unless the same instance was
 * put back. A running total of recycled bytes is kept for the debug log.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.util.Log;

public final class BitmapLruCache<T> extends LruCache<T, Bitmap> {
    // total bytes of bitmaps recycled so far
    int recycledBytes = 0;

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(T key, Bitmap value) {
        return bitmapSize(key, value);
    }

    protected int bitmapSize(T key, Bitmap value) {
        return getByteCount(value);
    }

    private int getByteCount(Bitmap value) {
        // For example, a 100x100 ARGB_8888 bitmap has 400 bytes per row, so it counts as 400 * 100
        // = 40000 bytes.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected void entryRemoved(boolean evicted, T key, Bitmap oldValue, Bitmap newValue) {
        // Putting the same bitmap back under its key must not recycle it, since it is still held
        // by the cache.
        if (oldValue != newValue) {
            recycleBitmap(evicted, key, oldValue, newValue);
        }
    }

    protected void recycleBitmap(boolean evicted, T key, Bitmap oldValue, Bitmap newValue) {
        Log.d("MakeYourClock", "Recycling old bitmap " + oldValue + " for " + key + ", evicted: " + evicted);
        super.entryRemoved(evicted, key, oldValue, newValue);
        int size = getByteCount(oldValue);
        recycledBytes += size;
        // After recycle the bitmap can no longer be drawn, so a caller must not keep using a
        // bitmap once it has left the cache.
        oldValue.recycle();
        // on older platforms, request a garbage collection after recycling
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Runtime.getRuntime().gc();
        }
        Log.d("MakeYourClock", size + " recycled, total " +
                recycledBytes + " bytes recycled");
    }
}
