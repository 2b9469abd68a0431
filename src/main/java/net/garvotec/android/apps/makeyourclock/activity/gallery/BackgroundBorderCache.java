/*
 * Builds and keeps white nine-patch frame bitmaps, one per preview size, so rows whose previews
 * have the same size share a single frame instead of drawing it again.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.makeyourclock.pro.R;

public class BackgroundBorderCache {

    /**
     * Keyed by "widthxheight"; entries are never removed.
     */
    private static Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    /**
     * Synchronized so concurrent callers can't build the same size twice; callers must copy the
     * result before drawing on it, because the instance is shared.
     */
    public synchronized static Bitmap getBorderedBitmap(final Activity activity, final int design_width,
                                                        final int design_height) {
        String key = design_width + "x" + design_height;
        Bitmap bitmap = bitmaps.get(key);
        if (bitmap == null) {
            final float density = activity.getResources().getDisplayMetrics().density;
            // Example: a 100x80 preview at density 2 gets a 160x136 frame, which leaves 30dp of
            // width and 28dp of height for the border.
            final int bitmapWidth = (int) (design_width + 30 * density);
            final int bitmapHeight = (int) (design_height + 28 * density);
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Log.d("MakeYourClock", "BackgroundBorderCache: Creating background of size " + bitmapWidth + "x"
                    + bitmapHeight);
            Canvas canvas = new Canvas(bitmap);
            NinePatchDrawable drawable = (NinePatchDrawable) activity.getResources().getDrawable(R.drawable.white_frame);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(canvas);
            bitmaps.put(key, bitmap);
        }
        return bitmap;
    }

}
