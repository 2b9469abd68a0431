/*
 * Robolectric tests of the manage screen's flows. They cover exporting designs to a backup file
 * and restoring it, sending one design as a file and importing it back through the download
 * activity, opening a gallery link, and validating an account against a test server. Each test
 * clicks views and then idles the main looper so posted work and dialogs settle. AsyncTasks run
 * inline because open replaces their executor. All tests share the Editor design map from
 * DesignRegistry, which is cleared after each one.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    private ManageActivity activity;
    private DesignRegistry.DesignMap designs;

    @Before
    public void open() {
        // Runs each paused AsyncTask on the calling thread, so background work finishes inside the
        // click and the looper idle that follow it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(ManageActivity.class).setup().get();
        // This is the same map the activities read and write, so tests can seed stored designs and
        // inspect them directly.
        designs = DesignRegistry.getInstance().getDesignMap(activity, "Editor");
    }

    @After
    public void emptyTheStore() {
        // Clearing keeps designs stored by one test from reaching the next through the shared
        // registry instance.
        designs.clear();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, such as dialogs and the results of inline tasks,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Presses the positive button of the newest dialog. It is called twice in a row where one
        // confirmation leads to another dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    @Test
    public void backupThenRestoreGivesBackTheSameDesigns() throws Exception {
        designs.putDesign("Night", new JSONObject("{\"widgetSize\":\"SIZE_4X2\",\"elements\":[{\"elementType\":\"TextElement\"}]}"));
        designs.putDesign("Day", new JSONObject("{\"widgetSize\":\"SIZE_2X1\",\"elements\":[]}"));
        // Copied, so the later clear and restores can't change the expected snapshot.
        Map<String, Object> before = new HashMap<>(designs.getAll());
        click(R.id.manageExport);
        File backup = new File(Environment.getExternalStorageDirectory(), "make-your-clock-designs.json");
        assertTrue(backup.exists());

        designs.clear();
        // A different design is stored before restoring, so the equality check below proves that
        // the restore replaced the map: Other is gone and only Night and Day remain.
        designs.putDesign("Other", new JSONObject("{\"elements\":[]}"));
        click(R.id.manageRestore);
        confirm();
        assertEquals(activity.getString(R.string.file_restored_title), dialogTitle());
        assertEquals(before, designs.getAll());

        // Overwriting the backup with text that isn't JSON must report a parse error and leave the
        // designs from the earlier restore untouched.
        Files.writeString(backup.toPath(), "not json");
        click(R.id.manageRestore);
        confirm();
        assertEquals(activity.getString(R.string.error_parsing_file_title), dialogTitle());
        assertEquals(before, designs.getAll());

        // an entry without its data, after a good one, leaves the stored designs as they were
        Files.writeString(backup.toPath(), "[{\"title\":\"Day\",\"data\":\"{}\"},{\"title\":\"Lost\"}]");
        click(R.id.manageRestore);
        confirm();
        assertEquals(activity.getString(R.string.error_parsing_file_title), dialogTitle());
        assertEquals(before, designs.getAll());
    }

    @Test
    public void aSentDesignFileIsImportedBack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        designs.putDesign("Night", new JSONObject("{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}"));
        click(R.id.manageSend);
        // Picks the first entry of the list dialog, which holds the only stored design, Night.
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent carries the actual send intent in EXTRA_INTENT, the way a chooser
        // does. Its stream is a file named after the design with the .mycw extension.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath().endsWith("/Night.mycw"));

        Intent detail = importFile(file);
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // An imported file gets id 0, unlike a gallery design, whose id comes from the server.
        assertEquals(0L, detail.getLongExtra("design.id", -1));
        JSONObject json = new JSONObject(detail.getStringExtra("jsonContent"));
        // The stored design had no name field, so the name Night in the JSON was added on send or
        // import.
        assertEquals("Night", json.getString("name"));
        assertEquals("SIZE_4X2", json.getString("widgetSize"));

        // saving the imported design stores it and says so
        designs.deleteDesign("Night");
        // Night is deleted first, so the lookup after saving proves the save stored it again.
        ItemDetailActivity shown = Robolectric.buildActivity(ItemDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown.findViewById(R.id.itemDetailSave).performClick();
        confirm();
        confirm();
        assertEquals("SIZE_4X2", designs.getJSONObject("Night").getString("widgetSize"));
        // The toast shows the download count read from preferences after the save.
        assertEquals(shown.getString(R.string.item_detail_activity_downloaded_remaining_credits,
                new AppPreferences(shown).getNumberOfDownloads()), ShadowToast.getTextOfLatestToast());

        File other = new File(activity.getCacheDir(), "other.mycw");
        // Leading spaces and then text that isn't JSON: the importer starts nothing and shows the
        // parse error dialog.
        Files.writeString(other.toPath(), "  abc");
        assertNull(importFile(Uri.fromFile(other)));
        assertEquals(activity.getString(R.string.error_parsing_file_title), dialogTitle());
    }

    @Test
    public void aGalleryLinkOpensTheServersDesign() throws Exception {
        new GalleryTest().server();
        // GalleryTest's server setup and upload helper provide the design whose id the link below
        // encodes.
        long id = GalleryTest.upload("Night", "4x2", "{\"widgetSize\":\"SIZE_4X2\",\"elements\":[]}");

        // The id is encoded into the path with IdConverter.long2string, and the importer must
        // decode it back to the same long.
        Intent detail = importFile(Uri.parse("http://gallery.widgetdesigns.example/" + IdConverter.long2string(id) + "/"));
        assertEquals(id, detail.getLongExtra("design.id", 0));
        assertEquals("Night", detail.getStringExtra("design.name"));
        JSONObject json = new JSONObject(detail.getStringExtra("jsonContent"));
        assertEquals("SIZE_4X2", json.getString("widgetSize"));
        // derivedFrom in the JSON keeps the gallery id the design was opened from.
        assertEquals(id, json.getLong("derivedFrom"));
    }

    /**
     * Opens the download activity with a VIEW intent for the Uri, then returns the next activity
     * it started, or null if it started none.
     */
    private static Intent importFile(Uri file) {
        ItemDownloadActivity importer = Robolectric.buildActivity(ItemDownloadActivity.class,
                new Intent(Intent.ACTION_VIEW, file)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(importer).getNextStartedActivity();
    }

    @Test
    public void theAccountIsStoredOnlyWhenTheServerAcceptsIt() {
        GalleryTest server = new GalleryTest();
        server.server();
        AppPreferences preferences = new AppPreferences(activity);
        ((EditText) activity.findViewById(R.id.manageEmail)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.managePassword)).setText("wrong");
        // A rejected password shows the error dialog and stores nothing, so email and password
        // stay empty strings.
        click(R.id.manageValidate);
        assertEquals(activity.getString(R.string.manage_activity_validation_error_invalid_username_password_title), dialogTitle());
        assertEquals("", preferences.getEmail());
        assertEquals("", preferences.getPassword());

        ((EditText) activity.findViewById(R.id.managePassword)).setText("secret");
        // Only the accepted retry saves the email, the password and the user id that the server
        // returned.
        click(R.id.manageValidate);
        assertEquals(activity.getString(R.string.manage_activity_validation_username_password_saved_title), dialogTitle());
        assertEquals("ann@example.com", preferences.getEmail());
        assertEquals("secret", preferences.getPassword());
        assertEquals(server.ann, preferences.getUserId());
    }
}
