/*
 * Turns a design's JSON text into a preview bitmap.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.graphics.Bitmap;

public interface BitmapRenderer {

    Bitmap render(String jsonString);

}
