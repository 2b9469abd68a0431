/*
 * Routes an opened Uri to one of two downloads. A scheme starting with "http" is treated as a
 * gallery link: its last path segment is turned into a numeric design id for GalleryDownloadTask.
 * Any other Uri is read as a design file by ItemDownloadTask behind a wait dialog.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.utils.IdConverter;

/**
 * Opens a shared design: a gallery link names the design's id, any other Uri is a design file.
 */
public class ItemDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // The prefix test accepts both "http" and "https" schemes.
        if (uri.getScheme().startsWith("http")) {
            new GalleryDownloadTask(this, this, IdConverter.string2long(uri.getLastPathSegment())).execute();
        } else {
            new ItemDownloadTask(this, uri, DialogUtils.showWaitDialog(this)).execute();
        }
    }
}
