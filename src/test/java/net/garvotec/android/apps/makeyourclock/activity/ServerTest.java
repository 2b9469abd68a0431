/*
 * Exercises the server-facing code against StandInServer. The parts covered are the
 * RefreshS3Activity job that writes each design's preview and page, HttpClient's credential
 * checks, its error wrapping, gzip and JSON-array handling, and ContentLoader's cache policies.
 * Each test starts from the server that GalleryTest's server method sets up, with designs put
 * there through upload. Files the server serves are then read back over HttpClient to check what
 * was written.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static net.garvotec.android.apps.makeyourclock.activity.GalleryTest.API;
import static net.garvotec.android.apps.makeyourclock.activity.GalleryTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.CheckBox;

import java.io.File;
import java.nio.file.Files;

import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader;
import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader.CachePolicy;
import net.garvotec.android.apps.makeyourclock.activity.gallery.LoadCallback;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.MYCInvalidCredentialsException;
import net.garvotec.android.makeyourclock.pro.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The S3 refresh and the HTTP and cache rules that the gallery rests on, against the stand-in design server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Before
    public void server() {
        new GalleryTest().server();
    }

    /**
     * Builds the URL of a file kept for a design, with the id in IdConverter's string form as the
     * path segment.
     */
    private static String file(long id, String name) {
        return "http://designs.example/" + IdConverter.long2string(id) + "/" + name;
    }

    /** Runs Refresh S3 with thumbnails and pages as ann with the given password; tells whether its screen closed. */
    private static boolean refreshS3(String password) throws Exception {
        Activity refresh = Robolectric.buildActivity(RefreshS3Activity.class).setup().get();
        // The credentials go into the preferences the screen reads when its job starts.
        new AppPreferences(refresh).setEmail("ann@example.com");
        new AppPreferences(refresh).setPassword(password);
        ((CheckBox) refresh.findViewById(R.id.chUpdateThumbnails)).setChecked(true);
        ((CheckBox) refresh.findViewById(R.id.chUpdateHtml)).setChecked(true);
        refresh.findViewById(R.id.bUpdateS3).performClick();
        // Polls up to 3000 times at 10 ms each, about 30 seconds, running pending main-thread work
        // through GalleryTest.idle until the screen finishes.
        for (int i = 0; i < 3000 && !refresh.isFinishing(); i++) {
            Thread.sleep(10);
            GalleryTest.idle();
        }
        // Returns false only when the polling ran out before the screen finished.
        return refresh.isFinishing();
    }

    @Test
    public void refreshS3UploadsThePreviewAndPageOfEveryDesign() throws Exception {
        long[] ids = {upload("Night", "4x2", "{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}"),
                upload("Day", "2x2", "{\"widgetSize\":\"SIZE_2X2\",\"elements\":[]}")};
        assertTrue(refreshS3("secret"));
        for (long id : ids) {
            // Each page embeds the preview by a relative path, so both files must exist side by
            // side under the design's folder.
            assertTrue(HttpClient.getStringContent(file(id, "index.html")).contains("<img src=\"preview.png\"/>"));
            assertNotNull(HttpClient.getStringContent(file(id, "preview.png")));
        }
    }

    @Test
    public void refreshS3WithAWrongPasswordClosesItsScreen() throws Exception {
        upload("Night", "4x2", "{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}");
        // The screen finishes on a wrong password too, so this only checks that the job ends
        // rather than hanging.
        assertTrue(refreshS3("wrong"));
    }

    @Test
    public void httpClientStatusGzipCredentialsAndJsonFallbacks() throws Exception {
        // This account's password is the text "null", which keeps a missing password distinct from
        // that literal string.
        StandInServer.addUser("bob@example.com", "null");
        JSONObject design = new JSONObject().put("name", "Night");
        try {
            // A null password must throw MYCInvalidCredentialsException even though the account
            // exists.
            HttpClient.putJson(API, design, "bob@example.com", null);
            fail("credentials sent without a password");
        } catch (MYCInvalidCredentialsException expected) {
        }
        long id = new JSONObject(HttpClient.putJson(API, design, "bob@example.com", "null")).getLong("id");
        try {
            // A different account changing this design gets a 403, which HttpClient reports as a
            // RuntimeException wrapping its HttpClientException.
            HttpClient.putJson(API + "/" + id, design, "ann@example.com", "secret");
            fail("403 accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof HttpClient.HttpClientException);
        }
        // The .gz file is read straight as JSON, so the client must decompress it.
        assertEquals("Night", HttpClient.getJsonObject(file(id, "info.json.gz")).getString("name"));
        // The second argument names the key under which the array is returned; there is one design
        // so far.
        assertEquals(1, HttpClient.getJsonArray(API, "design").getJSONArray("design").length());
        // The count endpoint still yields a design array, which is empty here.
        assertEquals(0, HttpClient.getJsonArray(API + "/count", "design").getJSONArray("design").length());
        // Non-ASCII text must survive both the upload and the gzipped read.
        long moon = new JSONObject(HttpClient.putJson(API, new JSONObject().put("name", "Měsíc ☾"), "bob@example.com", "null")).getLong("id");
        assertEquals("Měsíc ☾", HttpClient.getJsonObject(file(moon, "info.json.gz")).getString("name"));
    }

    @Test
    public void contentIsCachedWithinItsMaxAgeAndFetchedAgainWhenHeadDiffers() throws Exception {
        // The activity is built but not set up, because it serves only as a Context for the cache
        // files.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        long id = upload("Night", "4x2", "{\"v\":1}");
        String url = file(id, "content.json");
        final String[] got = new String[1];
        LoadCallback callback = new LoadCallback() {
            public void onStart() {
            }

            public void onSuccess(String response) {
                got[0] = response;
            }

            public void onFailure() {
            }
        };
        // The first load has no cache yet, so it fetches the content and stores it.
        ContentLoader.loadContentWithPolicy(context, url, CachePolicy.CHECK_ONCE_PER_HOUR_USE_HEAD, callback);
        assertEquals("{\"v\":1}", got[0]);
        HttpClient.putJson(API + "/" + id + "/content", "{\"v\":22}", "ann@example.com", "secret");
        // Within the hour this policy returns the cached copy without asking the server, so the
        // old value comes back.
        ContentLoader.loadContentWithPolicy(context, url, CachePolicy.CHECK_ONCE_PER_HOUR_USE_HEAD, callback);
        assertEquals("{\"v\":1}", got[0]);
        // CHECK_ALWAYS_USE_HEAD asks the server every time and fetches the changed content.
        ContentLoader.loadContentWithPolicy(context, url, CachePolicy.CHECK_ALWAYS_USE_HEAD, callback);
        assertEquals("{\"v\":22}", got[0]);

        HttpClient.putJson(API + "/" + id + "/content", "{\"v\":33}", "ann@example.com", "secret");
        File cache = ContentLoader.cacheFileForUrl(context, url);
        // The .tmstmp file beside the cache holds the Last-Modified value last seen; replacing it
        // makes the next HEAD check disagree, so the new content is fetched.
        Files.writeString(new File(cache.getPath() + ".tmstmp").toPath(), "Thu, 01 Jan 1970 00:00:00 GMT");
        ContentLoader.loadContentWithPolicy(context, url, CachePolicy.CHECK_ALWAYS_USE_HEAD, callback);
        assertEquals("{\"v\":33}", got[0]);
        // same length and Last-Modified: the cached copy is kept
        Files.writeString(cache.toPath(), "{\"v\":44}");
        // Both bodies are 8 characters, and the file time is reset as well; getting the edited
        // body back shows that no fetch happened.
        cache.setLastModified(0);
        ContentLoader.loadContentWithPolicy(context, url, CachePolicy.CHECK_ALWAYS_USE_HEAD, callback);
        assertEquals("{\"v\":44}", got[0]);
    }
}
