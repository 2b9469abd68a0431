package net.garvotec.android.apps.makeyourclock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.garvotec.android.apps.makeyourclock.RestConfiguration;
import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The code's named hosts reach the stand-in server over HTTP and HTTPS through utils/HttpClient. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void badCredentialsAreRefusedAndAnUploadedDesignIsServedBack() throws Exception {
        StandInServer.start();
        StandInServer.addUser("bob@mail.example", "secret");
        try {
            HttpClient.putJson("https://api.clockmaker.example/rest/ping", new JSONObject(), "bob@mail.example", "wrong");
            fail();
        } catch (MYCInvalidCredentialsException expected) {
        }
        String created = HttpClient.putJson("https://api.designshare.example/rest/designs",
                new JSONObject().put("name", "Plain").put("widgetSize", "4x2"), "bob@mail.example", "secret");
        long id = new JSONObject(created).getLong("id");
        String design = "{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}";
        HttpClient.putJson("https://api.designshare.example/rest/designs/" + id + "/content", design, "bob@mail.example", "secret");
        assertEquals(design, HttpClient.getStringContent(RestConfiguration.BASE_URL + "designs/" + id + "/content").trim());
        assertEquals(design, HttpClient.getStringContent(ContentLoader.buildContentUrl(id)).trim());
    }
}
