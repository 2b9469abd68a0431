/*
 * Fetches a text resource by URL and hands it to a LoadCallback, keeping a copy in the app cache
 * directory and using a CachePolicy to decide whether that copy is fresh, needs a HEAD check or
 * must be downloaded again. loadContentWithPolicy chooses the path. A fresh file is read through
 * loadFromCache. A stale one is checked by shouldDownload against the server's size and against
 * the Last-Modified value stored in a ".tmstmp" file beside it. Otherwise downloadContent fetches
 * with GET, writes the cache file and its stamp, and delivers the text. All work runs on the
 * calling thread, and any exception, including one thrown by the callback's onSuccess, deletes the
 * cache file and reports onFailure.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class ContentLoader {

    /**
     * Uses the one-day policy with HEAD revalidation.
     */
    public static void loadContent(Context context, String url, LoadCallback callback) {
        loadContentWithPolicy(context, url, CachePolicy.CHECK_ONCE_PER_DAY_USE_HEAD, callback);
    }

    public static void loadContentWithPolicy(Context context, String url, CachePolicy policy,
                                             LoadCallback callback) {
        Log.d("MakeYourClock", "Loading content for " + url);
        // Resolved before any branch so the catch block can delete this same file when any step
        // fails.
        File file = cacheFileForUrl(context, url);
        // Holds whichever stream the chosen path opened so the finally block can close it; it
        // stays null when the GET answers with a status other than 200.
        InputStream stream = null;
        try {
            // First, try cache.
            final boolean cacheExpired = isCacheExpired(policy, file);
            boolean cacheFileOk = isCacheFilePresent(file);
            if (cacheFileOk && !cacheExpired) {
                Log.d("MakeYourClock", "Cache hit, returning " + url + " from disk cache...");
                stream = loadFromCache(url, callback, file);
            } else if (cacheFileOk && policy.useHead) {
                if (shouldDownload(file, url)) {
                    Log.d("MakeYourClock", " -> HEAD suggested download, loading " + url + " from internet...");
                    stream = downloadContent(url, callback, file);
                } else {
                    Log.d("MakeYourClock", " -> HEAD don't suggest download, loading " + url + " from disk cache...");
                    stream = loadFromCache(url, callback, file);
                }
            } else {
                // No cache, load online.
                Log.d("MakeYourClock", " -> broken file or HEAD checking forbidden, loading " + url + " from internet...");
                stream = downloadContent(url, callback, file);
            }
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error parsing response from " + url, e);
            file.delete();
            callback.onFailure();
        } finally {
            // deliverStream has usually closed this stream already through its reader, so this is
            // a second close; an IOException here is only logged.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.w("MakeYourClock", "Error closing input stream.", e);
                }
            }
        }
    }

    /**
     * Returns true for any non-200 status or when the cache file's length differs from
     * Content-Length, and otherwise when the stored stamp differs from Last-Modified. Example: a
     * 1200-byte file, a header of 1200 and equal stamps give false, so the cached copy is used.
     */
    private static boolean shouldDownload(File file, String url) throws IOException {
        HttpUriRequest request = new HttpHead(url);
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse response = httpClient.execute(request);
        if (response.getStatusLine().getStatusCode() != 200) {
            Log.d("MakeYourClock", "No 200 response, download!");
            return true;
        } else {
            long fileSize = file.length();
            long contentLength = Long.parseLong(response.getLastHeader("Content-Length").getValue());
            if (fileSize != contentLength) {
                Log.d("MakeYourClock", "File size does not match (" + fileSize + "<=>" + contentLength + "), download!");
                return true;
            } else {
                return !timestampMatches(file, response);
            }
        }
    }

    /**
     * Both sides fall back to an empty string when they cannot be read, so a missing stamp file
     * and a missing Last-Modified header compare as equal.
     */
    private static boolean timestampMatches(File file, HttpResponse response) {
        String contentTimestamp = getLastModified(response);
        String fileStamp = readTimestamp(timestampFile(file));
        boolean result = fileStamp.equals(contentTimestamp);
        Log.d("MakeYourClock", "Comparing '" + fileStamp + "'<=>'" + contentTimestamp + "' for " + file.getAbsolutePath() + ", returns " + result);
        return result;
    }

    private static String readTimestamp(File file) {
        // The buffer is sized from the file length; a missing file has length 0 and
        // FileInputStream then throws, so "" is returned. Text is decoded with the platform
        // default charset.
        byte[] buffer = new byte[(int) file.length()];
        BufferedInputStream f = null;
        try {
            f = new BufferedInputStream(new FileInputStream(file));
            f.read(buffer);
        } catch (Exception e) {
            return "";
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new String(buffer);
    }

    /**
     * Sends a GET that accepts gzip. On 200 it writes the cache file and stamp and delivers the
     * text; on any other status it calls onFailure and returns null without touching the file.
     */
    private static InputStream downloadContent(String url, LoadCallback callback, File file) throws IOException, JSONException {
        InputStream stream = null;
        HttpUriRequest request = new HttpGet(url);
        HttpClient httpClient = new DefaultHttpClient();
        request.setHeader("Accept", "*/*");
        request.setHeader("Content-type", "*/*");

        request.setHeader("Accept-Encoding", "gzip");
        request.setHeader("User-Agent", "gzip");

        HttpResponse response = httpClient.execute(request);
        if (response.getStatusLine().getStatusCode() == 200) {
            final HttpEntity entity = response.getEntity();
            stream = entity.getContent();
            Header ce = response.getFirstHeader("Content-Encoding");

            OutputStream os = new FileOutputStream(file);
            // A gzip body is saved as raw compressed bytes and then read back and unpacked from
            // the file, so the cache holds gzip data that loadFromCache unpacks when the URL ends
            // in ".gz". A plain body is delivered and written through to the file in the same
            // pass.
            if (ce != null && ce.getValue().equalsIgnoreCase("gzip")) {
                Log.d("MakeYourClock", "GZipped response, writing into cache file " + file);
                StreamUtils.copyStream(stream, os);
                Log.d("MakeYourClock", "Reading gzipped cache file " + file);
                deliverGzipCache(callback, file);
            } else {
                Log.d("MakeYourClock", "Normal response.");
                deliverStream(url, callback, stream, os);
            }
            // Runs after delivery, so the stamp is written only when the callback returned without
            // throwing.
            writeTimestamp(file, response);
        } else {
            callback.onFailure();
        }
        return stream;
    }

    private static void deliverGzipCache(LoadCallback callback, File file) throws IOException, JSONException {
        // copyAndReadText closes this stream after reading it.
        InputStream is = new GZIPInputStream(new FileInputStream(file));
        String contents = StreamUtils.copyAndReadText(is, null).toString();
        callback.onSuccess(contents);
    }

    private static void writeTimestamp(File file, HttpResponse response) {
        String ts = getLastModified(response);
        File tsFile = timestampFile(file);
        try {
            FileWriter w = new FileWriter(tsFile);
            w.append(ts).close();
        } catch (IOException e) {
            Log.w("MakeYourClock", "Error writing last modified timestamp", e);
        }
    }

    private static File timestampFile(File file) {
        // Example: "/cache/_a_content.json.gz" gets the stamp file
        // "/cache/_a_content.json.gz.tmstmp".
        return new File(file.getAbsolutePath() + ".tmstmp");
    }

    private static String getLastModified(HttpResponse response) {
        String ts;
        try {
            // getFirstHeader returns null when the header is absent, so getValue throws and the
            // catch returns "".
            ts = response.getFirstHeader("Last-Modified").getValue();
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error getting last modified header, returning empty string", e);
            ts = "";
        }
        return ts;
    }

    /**
     * Unpacks only when the URL ends in ".gz", and returns the stream so the caller's finally
     * block can close it.
     */
    private static InputStream loadFromCache(String url, LoadCallback callback, File file) throws IOException, JSONException {
        InputStream inputStream;
        inputStream = new FileInputStream(file);
        if (url.endsWith(".gz")) {
            inputStream = new GZIPInputStream(inputStream);
        }

        deliverStream(url, callback, inputStream, null);
        return inputStream;
    }

    private static boolean isCacheFilePresent(File file) {
        // A zero-length file counts as absent, so an empty leftover leads to a download instead of
        // an empty result.
        boolean cacheFileOk = file.exists() && file.length() > 0;
        Log.d("MakeYourClock", "File seems OK: " + cacheFileOk);
        return cacheFileOk;
    }

    private static boolean isCacheExpired(CachePolicy policy, File file) {
        long lastModified = file.lastModified();
        // Example: under the one-day policy, a file written at time T has maxAge T + 86,400,000,
        // and any later current time marks it expired.
        long maxAge = lastModified + policy.maxAgeMillis;
        final long currentTimeMillis = System.currentTimeMillis();
        boolean cacheExpired = maxAge < currentTimeMillis;
        Log.d("MakeYourClock", "Cache expired: " + cacheExpired + ", " + maxAge + " <=> " + currentTimeMillis);
        return cacheExpired;
    }

    public static String buildContentUrl(Long designId) {
        // The id is converted by IdConverter.long2string and used as the path segment before
        // "content.json.gz".
        final String id = IdConverter.long2string(designId.longValue());
        return "http://designs.example/" + id + "/content.json.gz";
    }

    public static File cacheFileForId(Context context, long id) {
        // Gives the same cache file that loadContent uses for this design's content URL.
        final String url = buildContentUrl(id);
        return cacheFileForUrl(context, url);
    }

    private static void deliverStream(String url, LoadCallback callback, InputStream stream, OutputStream os) throws IOException, JSONException {
        // With os null the text is only read and nothing is copied; the whole text then goes to
        // onSuccess in one call.
        final StringBuilder json = StreamUtils.copyAndReadText(stream, os);
        Log.d("MakeYourClock", "Calling callback for - " + url);
        callback.onSuccess(json.toString());
        Log.d("MakeYourClock", "Callback finished - " + url);
    }

    /**
     * Returns cache file for given url.
     *
     * @param context current context
     * @param url     url to get cache file for
     * @return file located in application cache folder
     */
    public static File cacheFileForUrl(Context context, String url) {
        final Uri uri = Uri.parse(url);
        // Only the URL path is used. For example "/by-user/42/index.000.json.gz" becomes
        // "_by-user_42_index.000.json.gz", and host and query are ignored, so URLs that differ
        // only there share one file.
        final File file = new File(context.getCacheDir(), uri.getPath().replace("/", "_"));
        Log.d("MakeYourClock", "Url " + url + " converted to " + file.getAbsolutePath());
        return file;
    }

    /**
     * Each policy pairs a maximum cache age in milliseconds with whether a stale file may be
     * revalidated with HEAD.
     */
    public enum CachePolicy {
        /**
         * CHECK_ALWAYS and CHECK_ALWAYS_USE_HEAD carry identical values, so loadContentWithPolicy
         * treats them alike.
         */
        CHECK_ALWAYS(0, true),
        CHECK_ALWAYS_USE_HEAD(0, true),
        /**
         * 3,600,000 ms, one hour.
         */
        CHECK_ONCE_PER_HOUR_USE_HEAD(60 * 60 * 1000, true),
        /**
         * 86,400,000 ms, one day; the int product fits without overflow before it widens to long.
         */
        CHECK_ONCE_PER_DAY_USE_HEAD(24 * 60 * 60 * 1000, true);
        private final long maxAgeMillis;
        private final boolean useHead;

        CachePolicy(long maxAgeMillis, boolean useHead) {
            this.maxAgeMillis = maxAgeMillis;
            this.useHead = useHead;
        }
    }
}
