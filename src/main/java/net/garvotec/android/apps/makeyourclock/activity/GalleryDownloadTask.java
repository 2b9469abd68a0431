/*
 * Loads a gallery design and its metadata over HTTP, then opens the detail screen with them.
 * doWorkInBackground fills contentJson and infoJson, which onPostExecute parses. The values go
 * into a detail intent, and the derivedFrom id is written into the content.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.gallery.DesignInfo;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.NetworkActivityTask;
import net.garvotec.android.makeyourclock.utils.IdConverter;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

class GalleryDownloadTask extends NetworkActivityTask {
    final ItemDownloadActivity downloadActivity;
    final long designId;
    public String contentJson;
    public String infoJson;

    GalleryDownloadTask(ItemDownloadActivity downloadActivity, Activity activity, long designId) {
        super(activity);
        this.downloadActivity = downloadActivity;
        this.designId = designId;
    }

    @Override
    public void doWorkInBackground() {
        // The design's id is converted to a string path segment. content.json and info.json both
        // live under it.
        String location = "http://gallery.designhub.example/" + IdConverter.long2string(this.designId);
        String contentUrl = location + "/content.json";
        String infoUrl = location + "/info.json";

        contentJson = HttpClient.getStringContent(contentUrl);
        // The info document is fetched as a JSON object and stored as text, then parsed again in
        // onPostExecute.
        infoJson = HttpClient.getJsonObject(infoUrl).toString();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        final Intent detailIntent = new Intent(this.downloadActivity, ItemDetailActivity.class);
        try {
            DesignInfo info = DesignInfo.fromJson(new JSONObject(infoJson));
            JSONObject content = new JSONObject(contentJson);
            // The gallery id is written into the content before it is turned into a string, so the
            // detail screen gets content that already names its source.
            content.put("derivedFrom", info.getId());
            detailIntent.putExtra("design.author", info.getAuthor());
            detailIntent.putExtra("design.authorId", info.getAuthorId());
            detailIntent.putExtra("design.id", info.getId());
            detailIntent.putExtra("design.description", info.getDescription());
            detailIntent.putExtra("design.name", info.getName());
            detailIntent.putExtra("design.lastUpdatedOn", info.getLastUpdated());
            detailIntent.putExtra("jsonContent", content.toString());
            this.downloadActivity.startActivity(detailIntent);
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error parsing loaded data...", e);
            // The dialog shows the exception text. Its close button finishes the download
            // activity, so the user is not left on an empty screen.
            DialogUtils.showFormattedDialog(this.downloadActivity, new DownloadInfoCloseListener(this), R.string.error_parsing_loaded_data_title, R.string
                    .error_parsing_loaded_data_body, e.toString());
        }
    }

}
