/*
 * Renders design previews: the JSON is rescaled for screen density, drawn by WidgetRenderer on the
 * editor background, shrunk to at most 150dp wide and converted to RGB_565. Any failure yields a
 * copy of the system alert icon instead, so the cache still receives a bitmap.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.utils.RescaleUtils;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

public class DesignRenderer implements BitmapRenderer {

    private final Context context;
    private final float density;
    private final float maxWidth;
    private final Bitmap errorBitmap;
    private final Drawable background;

    public DesignRenderer(final Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        // At density 2, previews are capped at 300 pixels wide.
        maxWidth = 150 * density;
        errorBitmap = ((BitmapDrawable) context.getResources().getDrawable(
                android.R.drawable.ic_dialog_alert)).getBitmap();
        background = this.context.getResources().getDrawable(R.drawable.editor_bkg);
    }

    @Override
    public synchronized Bitmap render(String jsonString) {
        Bitmap bitmap = null;
        try {
            Log.d("MakeYourClock", "Bitmap render() called");
            bitmap = WidgetRenderer.create(
                    density, background, RescaleUtils.rescale(new JSONObject(jsonString), density),
                    context, ClockWidget.RENDER_OPTIONS)
                    .render();
            Log.d("MakeYourClock", "Scaling bitmap...");
            // Bitmaps no wider than the cap keep their size; only wider ones are scaled down.
            if (bitmap.getWidth() > maxWidth) {
                bitmap = scaleBitmap(bitmap, (int) maxWidth);
            }
            Log.d("MakeYourClock", "Making copy of the bitmap...");
            // RGB_565 uses two bytes per pixel and has no alpha, which halves memory compared with
            // ARGB_8888; the copy is immutable.
            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
            Log.d("MakeYourClock", "Bitmap rendered.");
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error parsing content/rendering of " + jsonString + ".", e);
            // The error bitmap is copied the same way, so callers get a new RGB_565 bitmap.
            bitmap = errorBitmap.copy(Bitmap.Config.RGB_565, false);
        }
        return bitmap;
    }

    /**
     * Keeps the aspect ratio: for example, 400x200 scaled to width 300 gives a ratio of 1.33, a
     * new height of 150 and a 0.75 scale on both axes, with filtering for smoother output.
     */
    private Bitmap scaleBitmap(final Bitmap bitmap, final int toWidth) {
        final int originalWidth = bitmap.getWidth();
        final int originalHeight = bitmap.getHeight();
        final float sizeRatio = (float) bitmap.getWidth() / toWidth;
        final int newHeight = (int) (originalHeight / sizeRatio);
        final float scaleY = (float) newHeight / originalHeight;
        final Matrix m = new Matrix();
        m.postScale((float) toWidth / originalWidth, scaleY);
        Log.d("MakeYourClock", "Calling rescale " + originalWidth + "->" + toWidth + "...");
        final Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, m, true);
        Log.d("MakeYourClock", "Returning scale bitmap...");
        return resizedBitmap;
    }

}
