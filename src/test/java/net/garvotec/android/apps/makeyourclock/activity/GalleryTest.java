/*
 * Exercises the online gallery, a design's detail page, sharing, ownership takeover and deletion
 * end to end against StandInServer. Before each test, AsyncTask work is made to run inline, and
 * the server is reset to hold a single user whose id is kept in ann. Tests seed designs through
 * upload and drive activities through Robolectric. They then check server state through info and
 * the REST endpoints, and local state through the Editor design map of DesignRegistry. Many clicks
 * post follow-up work to the main looper, so idle is called before each assertion.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.garvotec.android.apps.makeyourclock.RestConfiguration;
import net.garvotec.android.apps.makeyourclock.activity.gallery.DesignInfo;
import net.garvotec.android.apps.makeyourclock.activity.gallery.EndlessAdapter;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.makeyourclock.pro.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The online gallery, a design's detail page and sharing, against the stand-in design server. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static final String API = "https://api.designshare.example/rest/designs";
    /**
     * Server id of the single seeded user. It is used as the author id in intents and as the
     * logged-in user id in preferences.
     */
    long ann;

    @Before
    public void server() {
        // Running each task with Runnable::run executes the AsyncTask background work inline on
        // the calling thread instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StandInServer.start();
        // Resetting after start clears designs and users left by a previous test, so ids and
        // counts start fresh.
        StandInServer.reset();
        ann = StandInServer.addUser("ann@example.com", "secret");
    }

    /**
     * Uploading is two calls. The first puts the metadata to the collection and takes the new id
     * from the JSON reply; the second puts the content under that id. The description is always
     * the name plus " text", which the detail page test reads back as "Night text".
     */
    static long upload(String name, String size, String content) throws Exception {
        long id = new JSONObject(HttpClient.putJson(API, new JSONObject().put("name", name).put("description", name + " text")
                .put("widgetSize", size), "ann@example.com", "secret")).getLong("id");
        HttpClient.putJson(API + "/" + id + "/content", content, "ann@example.com", "secret");
        return id;
    }

    static JSONObject info(long id) {
        // Public info is addressed by the id converted with IdConverter.long2string. The delete
        // test expects null here once the design is gone.
        return HttpClient.getJsonObject("http://designs.example/" + IdConverter.long2string(id) + "/info.json");
    }

    static void idle() {
        // Idles five rounds in a row, giving callbacks posted during one round further rounds to
        // run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The list of the given gallery tab, once it is shown. */
    static ListView list(Activity gallery, int tab) {
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.webGalleryPager);
        // Switching pages without smooth scrolling sets the pager's scroll offset at once, which
        // the search below relies on.
        pager.setCurrentItem(tab, false);
        idle();
        // The pager also keeps neighbouring pages as children, so more than one child can hold a
        // list. The shown page is the one whose left edge equals the pager's scroll offset.
        for (int i = 0; ; i++) {
            View list = pager.getChildAt(i).findViewById(android.R.id.list);
            if (list != null && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ListView) list;
            }
        }
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // Idling after the click lets the button's listener and any work it posts finish before
        // the caller asserts.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void aGalleryDesignIsListedShownSavedLikedAndLinked() throws Exception {
        long origin = upload("Origin", "2x2", "{\"widgetSize\":\"SIZE_2X2\"}");
        // Night records Origin as its source. Origin is 2x2, so only Night appears in the gallery
        // opened for 4x2.
        long night = upload("Night", "4x2", "{\"widgetSize\":\"SIZE_4X2\",\"derivedFrom\":" + origin + ",\"elements\":[]}");
        WebGalleryActivity gallery = Robolectric.buildActivity(WebGalleryActivity.class,
                new Intent().putExtra("widgetSize", "4x2")).setup().get();
        idle();
        ListView list = list(gallery, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Night", ((DesignInfo) list.getAdapter().getItem(0)).getName());
        assertNotNull(gallery.getCache().getBitmap(night));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        // recreate rebuilds the detail activity after setup, so the fields checked below must
        // survive a restart from saved state.
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, open).setup().recreate().get();
        idle();
        assertEquals("Night text", ((TextView) detail.findViewById(R.id.idaDesignDescription)).getText().toString());
        assertEquals("ann", ((TextView) detail.findViewById(R.id.idaDesignAuthor)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.idaDerivedFrom)).getText().toString().endsWith("/" + IdConverter.long2string(origin)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.idaImage).getVisibility());
        // getGlobalVisibleRect returns true only if the plus-one button is laid out and at least
        // partly on screen.
        assertTrue(detail.findViewById(R.id.btnPlusOne).getGlobalVisibleRect(new Rect()));

        // Saving shows two dialogs in turn, and both are confirmed. Afterwards the local copy
        // records Night's id as its source, and the server counts one download.
        detail.findViewById(R.id.itemDetailSave).performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        idle();
        JSONObject saved = DesignRegistry.getInstance().getDesignMap(detail, "Editor").getJSONObject("Night");
        assertEquals(night, saved.getLong("derivedFrom"));
        assertEquals(1, info(night).getInt("numberOfDownloads"));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        ToggleButton plusOne = (ToggleButton) detail.findViewById(R.id.btnPlusOne);
        // The plus-one toggle stays disabled until its like state has loaded. This polls with real
        // sleeps, up to 1000 rounds of 10 ms, because that load may finish off the main looper.
        for (int i = 0; i < 1000 && !plusOne.isEnabled(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(plusOne.isChecked());
        // Pressing the toggle twice adds a like and then removes it, moving the count from 0 to 1
        // and back.
        plusOne.performClick();
        idle();
        assertEquals(1, info(night).getInt("likes"));
        plusOne.performClick();
        idle();
        assertEquals(0, info(night).getInt("likes"));

        detail.findViewById(R.id.itemDetailShare).performClick();
        // Sharing starts a chooser, and the actual text/plain send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://gallery.widgetstudio.example/"
                + IdConverter.long2string(night)));

        // Once the design is deleted on the server, the next plus-one fails. A network error
        // dialog appears, and the toggle returns to unchecked and enabled.
        HttpClient.delete(API + "/" + night, "ann@example.com", "secret");
        plusOne.performClick();
        idle();
        assertEquals(detail.getString(R.string.error_working_with_network_title), shadowOf(dialog()).getTitle().toString());
        assertFalse(plusOne.isChecked());
        assertTrue(plusOne.isEnabled());
        // The derived-from link opens the download screen for the source design.
        detail.findViewById(R.id.idaDerivedFrom).performClick();
        assertEquals(ItemDownloadActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnDesignsTabListsTheUsersDesignsOrOffersTheAccount() throws Exception {
        upload("Night", "4x2", "{\"widgetSize\":\"SIZE_4X2\"}");
        upload("Square", "2x2", "{\"widgetSize\":\"SIZE_2X2\"}");
        WebGalleryActivity gallery = Robolectric.buildActivity(WebGalleryActivity.class).setup().get();
        // Tab 4 lists the user's own designs. With no user id stored, it offers an account
        // instead, and the neutral button opens ManageActivity.
        list(gallery, 4);
        assertEquals(gallery.getString(R.string.web_gallery_no_account_title), shadowOf(dialog()).getTitle().toString());
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(ManageActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        new AppPreferences(gallery).setUserId(ann);
        // A new gallery instance picks up the stored user id.
        gallery = Robolectric.buildActivity(WebGalleryActivity.class).setup().get();
        ListView own = list(gallery, 4);
        // The own list is wrapped in EndlessAdapter, so the count comes from the wrapped adapter.
        // Both the 4x2 and 2x2 designs are listed, because this tab is not filtered by size.
        assertEquals(2, ((EndlessAdapter) own.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void aDesignIsSharedThenUpdatedUnderTheSameId() throws Exception {
        // A bare Activity serves as context for the preferences and the design registry; it never
        // needs to be shown.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        AppPreferences preferences = new AppPreferences(context);
        preferences.setEmail("ann@example.com");
        preferences.setPassword("secret");
        DesignRegistry.DesignMap designs = DesignRegistry.getInstance().getDesignMap(context, "Editor");
        designs.putDesign("Mine", new JSONObject("{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("designName", "Mine")).setup().get();
        assertEquals(View.GONE, share.findViewById(R.id.shareLink).getVisibility());
        TextView name = (TextView) share.findViewById(R.id.shareName);
        TextView description = (TextView) share.findViewById(R.id.shareDescription);
        name.setText("Night");
        // A 451-character description of repeated x is refused with the too-long dialog, and the
        // server listing confirms that nothing was uploaded.
        description.setText(new String(new char[451]).replace('\0', 'x'));
        share.findViewById(R.id.shareUpload).performClick();
        idle();
        assertEquals(share.getString(R.string.share_activity_error_description_too_long_title), shadowOf(dialog()).getTitle().toString());
        assertEquals(0, HttpClient.getJsonObject(RestConfiguration.BASE_URL + "designs").getJSONArray("design").length());

        description.setText("Dark");
        share.findViewById(R.id.shareUpload).performClick();
        idle();
        // A successful upload stores the server id as internetId on the local design, which later
        // uploads reuse.
        long id = designs.getJSONObject("Mine").getLong("internetId");
        assertEquals("Night", info(id).getString("name"));
        assertEquals("Dark", info(id).getString("description"));
        assertEquals("4x2", info(id).getString("widgetSize"));
        // The uploaded content and the generated index page are fetched directly to confirm that
        // the server holds both.
        assertEquals("SIZE_4X2", new JSONObject(HttpClient.getStringContent(RestConfiguration.BASE_URL + "designs/" + id + "/content")).getString("widgetSize"));
        assertTrue(HttpClient.getStringContent("http://designs.example/" + IdConverter.long2string(id) + "/index.html").contains("Night"));
        assertEquals(View.VISIBLE, share.findViewById(R.id.shareLink).getVisibility());

        // Uploading again after a rename updates the same id instead of adding a design: the
        // listing still holds one entry, now carrying the new name.
        name.setText("Night 2");
        share.findViewById(R.id.shareUpload).performClick();
        idle();
        assertEquals(1, HttpClient.getJsonObject(RestConfiguration.BASE_URL + "designs").getJSONArray("design").length());
        assertEquals("Night 2", info(id).getString("name"));
        assertEquals(id, designs.getJSONObject("Mine").getLong("internetId"));
        // Confirming the dialog shown after the update starts a chooser whose text ends with the
        // design's converted id.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/" + IdConverter.long2string(id)));
    }

    @Test
    public void theOwnerTakesOverThenDeletesTheSharedDesign() throws Exception {
        String content = "{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}";
        long night = upload("Dawn", "4x2", content);
        AppPreferences preferences = new AppPreferences(Robolectric.buildActivity(Activity.class).get());
        preferences.setEmail("ann@example.com");
        preferences.setPassword("secret");
        preferences.setUserId(ann);
        // The detail page is opened directly with id, author, name and content extras, as if
        // reached from the gallery. Because the author is the stored user, the takeover and delete
        // buttons apply.
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, new Intent()
                .putExtra("design.id", night).putExtra("design.authorId", ann).putExtra("design.name", "Dawn")
                .putExtra("jsonContent", content)).setup().get();
        idle();
        detail.findViewById(R.id.idaButtonTakeOver).performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Once ownership is confirmed, an ownership-taken message appears. The dialog shown just
        // before it is also confirmed, after which the local design Dawn carries the server id.
        assertEquals(detail.getString(R.string.item_detail_activity_ownership_taken_title), shadowOf(dialog()).getTitle().toString());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        click((AlertDialog) shown.get(shown.size() - 2), DialogInterface.BUTTON_POSITIVE);
        DesignRegistry.DesignMap designs = DesignRegistry.getInstance().getDesignMap(detail, "Editor");
        assertEquals(night, designs.getJSONObject("Dawn").getLong("internetId"));

        // Deleting removes the design from the server and the internetId from the local copy, and
        // closes the detail page.
        detail.findViewById(R.id.idaButtonDelete).performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, info(night));
        assertFalse(designs.getJSONObject("Dawn").has("internetId"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDesignSharedUnderAnotherTitleIsDeletedThenSharedAnew() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        AppPreferences preferences = new AppPreferences(context);
        preferences.setEmail("ann@example.com");
        preferences.setPassword("secret");
        preferences.setUserId(ann);
        DesignRegistry.DesignMap designs = DesignRegistry.getInstance().getDesignMap(context, "Editor");
        designs.putDesign("Night", new JSONObject("{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}"));
        Intent share = new Intent().putExtra("designName", "Night");
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        ((TextView) screen.findViewById(R.id.shareName)).setText("Night sky");
        screen.findViewById(R.id.shareUpload).performClick();
        idle();
        long id = designs.getJSONObject("Night").getLong("internetId");

        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, new Intent()
                .putExtra("design.id", id).putExtra("design.authorId", ann).putExtra("design.name", "Night sky")).setup().get();
        idle();
        detail.findViewById(R.id.idaButtonDelete).performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // After the server copy is deleted, sharing again with the same intent uploads a new
        // design. The internetId now stored resolves to existing info.
        Robolectric.buildActivity(ShareActivity.class, share).setup().get().findViewById(R.id.shareUpload).performClick();
        idle();
        assertNotNull(info(designs.getJSONObject("Night").getLong("internetId")));
    }
}
