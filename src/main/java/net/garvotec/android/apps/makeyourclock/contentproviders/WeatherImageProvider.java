/*
 * Builds a content URI from the authority and the icon name, opens it through the ContentResolver
 * and decodes the stream into a Bitmap.
 */
package net.garvotec.android.apps.makeyourclock.contentproviders;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

/**
 * Reads a weather icon from a theme's content provider: content://authority/name, e.g. weather_sunny_night.
 */
public class WeatherImageProvider {

    /** Returns null when the theme has no such icon or can't be read. */
    public static Bitmap loadBitmap(ContentResolver resolver, String authority, String name) {
        // try-with-resources closes the stream after decoding. Any exception, such as a missing
        // provider or file, is caught and logged, and becomes a null result.
        try (InputStream in = resolver.openInputStream(Uri.parse("content://" + authority + "/" + name))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w("MakeYourClock", "No icon " + name + " in " + authority, e);
            return null;
        }
    }
}
