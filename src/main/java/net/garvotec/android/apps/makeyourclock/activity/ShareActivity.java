/*
 * Uploads one design to the gallery REST service and shows its link afterwards. With no stored
 * e-mail, onCreate hands over to the account setup. Otherwise it loads the design JSON from the
 * editor's map, fills the name and description fields and wires the upload and link buttons. The
 * static helpers do the network work: updateDesignWithId posts the gzipped Base64 content, then
 * uploadPreviews puts a PNG preview and an HTML page, reporting each step to an optional
 * ShareProgressListener.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import net.garvotec.android.apps.makeyourclock.RestConfiguration;
import net.garvotec.android.apps.makeyourclock.activity.actions.ShareRequestSender;
import net.garvotec.android.apps.makeyourclock.activity.gallery.DesignRenderer;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.makeyourclock.pro.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.json.JSONObject;

/**
 * Shares a local design (extra "designName") in the gallery with the account's credentials: it is created on
 * the first upload and updated later, its internet id is kept in the design, and its link can then be sent.
 */
public class ShareActivity extends Activity {

    /** The design's id on the server, 0 until it is first uploaded. */
    long designId;

    /**
     * Called by uploadPreviews, always in this order: started, image uploaded, link created. Each
     * step is reported even when its upload was switched off.
     */
    public interface ShareProgressListener {
        void onUploadStarted();

        void onImageUploaded();

        void onLinkCreated();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences preferences = new AppPreferences(this);
        // An e-mail made only of spaces counts as no account; finish closes this screen after the
        // account setup is opened.
        if (preferences.getEmail().trim().length() == 0) {
            start(this);
            finish();
            return;
        }
        String designName = getIntent().getStringExtra("designName");
        DesignRegistry.DesignMap designs = EditorActivity.getDesignMap(this);
        JSONObject design = designs.getJSONObject(designName);
        // A design never uploaded has no internetId, so designId is 0 and the link stays hidden.
        designId = design.optLong("internetId", 0);
        setContentView(R.layout.share_activity);
        EditText name = (EditText) findViewById(R.id.shareName);
        // The shared name defaults to the local design name until a value is stored under
        // sharedAs.
        name.setText(design.optString("sharedAs", designName));
        EditText description = (EditText) findViewById(R.id.shareDescription);
        description.setText(design.optString("description"));
        Button link = (Button) findViewById(R.id.shareLink);
        link.setOnClickListener(new ShareRequestSender(this, new ShareDesignIdentity(this, designName)));
        // Only ids above 0 count as shared. The label text is filled in even while it is hidden.
        setShared(this, designId, designId > 0);
        findViewById(R.id.shareUpload).setOnClickListener(new ShareClickListener(this, description, name, design,
                preferences.getEmail(), preferences.getPassword(), designs, designName, "internetId", link,
                findViewById(R.id.shareLinkLabel)));
    }

    /** Opens the account setup. */
    public static void start(Activity activity) {
        new ManageLaunchAction(activity).onOk();
    }

    /** Hands the server id back to the caller under callbackKey. */
    static void saveDesignId(ShareActivity activity, String callbackKey) {
        // Only sets the result; the activity keeps running until something calls finish.
        activity.setResult(RESULT_OK, new Intent().putExtra(callbackKey, activity.designId));
    }

    /** Shows or hides the link of a shared design and its send button. */
    static void setShared(ShareActivity activity, long designId, boolean shared) {
        int visibility = shared ? View.VISIBLE : View.GONE;
        activity.findViewById(R.id.shareLink).setVisibility(visibility);
        TextView label = (TextView) activity.findViewById(R.id.shareLinkLabel);
        label.setVisibility(visibility);
        // The id appears in IdConverter's string form, the same form ItemDownloadActivity turns
        // back into a number with string2long.
        label.setText("http://gallery.widgetstudio.example/" + IdConverter.long2string(designId));
    }

    /** The design's text gzipped, in Base64. */
    static String compress(String text) throws IOException {
        // Closing the gzip stream writes its trailer, so the bytes are read only after close.
        // NO_WRAP keeps the Base64 on one line.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(bytes);
        zip.write(text.getBytes("UTF-8"));
        zip.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A shared design file holds the design's JSON text as it is, which ItemDownloadTask reads back.
     */
    public static String encodeDesign(String json) {
        // Returns the argument unchanged; compress is not applied here.
        return json;
    }

    /** Uploads the rendered preview and the design's page of an uploaded design. */
    static void uploadPreviews(Activity activity, JSONObject design, long id, String user, String password,
                               boolean thumbnails, boolean html, ShareProgressListener listener) {
        // Both uploads go under designs/<id>/, so the page's relative preview.png reference
        // resolves to the image put beside it.
        String base = RestConfiguration.BASE_URL + "designs/" + id + "/";
        if (listener != null) {
            listener.onUploadStarted();
        }
        if (thumbnails) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The design is rendered from its JSON text and written as PNG, which is lossless and
            // ignores the quality value of 100.
            new DesignRenderer(activity).render(design.toString()).compress(Bitmap.CompressFormat.PNG, 100, png);
            HttpClient.putJson(base + "preview.png", png.toByteArray(), user, password);
        }
        if (listener != null) {
            listener.onImageUploaded();
        }
        if (html) {
            // Name and description are HTML-escaped before going into the page, so markup in them
            // shows as text. Missing keys give empty strings.
            HttpClient.putJson(base + "index.html", "<html><head><title>"
                    + TextUtils.htmlEncode(design.optString("sharedAs")) + "</title></head><body><img src=\"preview.png\"/><p>"
                    + TextUtils.htmlEncode(design.optString("description")) + "</p></body></html>", user, password);
        }
        if (listener != null) {
            listener.onLinkCreated();
        }
    }

    /** Uploads the content and previews of a design that is already on the server. */
    static void updateDesignWithId(Activity activity, JSONObject design, long id, String user, String password,
                                   boolean thumbnails, boolean html, ShareProgressListener listener) throws IOException {
        // compress runs before postJson is called, so an IOException from it is thrown before
        // anything is sent; content goes up before the previews.
        HttpClient.postJson(RestConfiguration.BASE_URL + "designs/" + id + "/content", compress(design.toString()), user, password);
        uploadPreviews(activity, design, id, user, password, thumbnails, html, listener);
    }
}
