/*
 * Copies an input stream into an output stream in 1024-byte chunks until read returns -1, then
 * logs the total byte count. Any exception is only logged and the method returns normally either
 * way. Neither stream is closed here.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class with stream helpers.
 */
public class Utils {
    static public void CopyStream(InputStream is, OutputStream os) {
        Log.d("Utils", "Copying input stream");
        try {

            long bytesRead = 0;

            int count;

            byte[] bytes = new byte[1024];

            while ((count = is.read(bytes, 0, bytes.length)) != -1) {
                os.write(bytes, 0, count);
                bytesRead += count;
            }
            Log.d("Utils", bytesRead + " bytes copied.");

        } catch (Exception ex) {
            Log.e("Utils", "Error copying stream ", ex);
        }
    }


}
