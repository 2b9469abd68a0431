/*
 * Stream helpers for the gallery cache. copyAndReadText decodes bytes to text with the platform
 * default charset and can copy the same text to an output stream. copyStream copies raw bytes, and
 * readCacheFile reads a cache file, unpacking it when its name ends in ".gz". The copying methods
 * close the streams they are given once the copy finishes.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPInputStream;

public class StreamUtils {
    /**
     * Reads one char at a time. Closing the writer flushes and closes os, and closing the reader
     * closes inputStream, so neither can be used afterwards.
     */
    public static StringBuilder copyAndReadText(InputStream inputStream, OutputStream os) throws IOException {
        final StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        BufferedWriter writer = null;
        if (os != null) {
            writer = new BufferedWriter(new OutputStreamWriter(os));
        }
        int c;
        // read returns -1 at end of stream, and every other value is a single char.
        while ((c = reader.read()) != -1) {
            builder.append((char) c);
            if (writer != null) {
                writer.write(c);
            }
        }
        if (writer != null) {
            writer.close();
        }
        reader.close();
        return builder;
    }

    public static void copyStream(InputStream source, OutputStream target) throws IOException {
        final int BUFFER_SIZE = 8192;
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        // Copies in 8192-byte chunks until read returns -1 at end of stream.
        while ((count = source.read(buffer)) >= 0) {
            target.write(buffer, 0, count);
        }
        target.close();
        source.close();
    }

    /**
     * Reads the contents of a file that is expected to contain text content and returns it as a string.
     *
     * @param file the file to read
     * @return file contents as text or null if something went wrong
     */
    public static String readCacheFile(File file) {
        String s = null;
        try {
            InputStream is = new FileInputStream(file);
            // Chooses gzip decoding from the file name, not from the content.
            if (file.getName().endsWith(".gz")) {
                s = StreamUtils.copyAndReadText(new GZIPInputStream(is), null).toString();
            } else {
                s = StreamUtils.copyAndReadText(is, null).toString();
            }
        } catch (IOException e) {
            // The failure is only logged, and null is returned.
            Log.w("MakeYourClock", "Error reading cacheFile " + file.getAbsolutePath());
        }
        return s;
    }
}
