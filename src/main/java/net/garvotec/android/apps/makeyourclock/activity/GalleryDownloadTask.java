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

/**
 * Fetches a gallery design's content and info and opens it in the detail screen.
 */
class GalleryDownloadTask extends NetworkActivityTask {
    final ItemDownloadActivity activity2;
    final long designId;
    public String contentJson;
    public String infoJson;

    GalleryDownloadTask(ItemDownloadActivity activity2, Activity activity, long designId) {
        super(activity);
        this.activity2 = activity2;
        this.designId = designId;
    }

    @Override
    public void doWorkInBackground() {
        // Both files sit under one location derived from the design id.
        String location = "http://gallery.designhub.example/" + IdConverter.long2string(this.designId);
        String contentUrl = location + "/content.json";
        String infoUrl = location + "/info.json";

        contentJson = HttpClient.getStringContent(contentUrl);
        infoJson = HttpClient.getJsonObject(infoUrl).toString();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        final Intent toy = new Intent(this.activity2, ItemDetailActivity.class);
        try {
            DesignInfo di = DesignInfo.fromJson(new JSONObject(infoJson));
            JSONObject dc = new JSONObject(contentJson);
            // Records the gallery id as the origin, so saves become derivatives of it.
            dc.put("derivedFrom", di.getId());
            toy.putExtra("design.author", di.getAuthor());
            toy.putExtra("design.authorId", di.getAuthorId());
            toy.putExtra("design.id", di.getId());
            toy.putExtra("design.description", di.getDescription());
            toy.putExtra("design.name", di.getName());
            toy.putExtra("design.lastUpdatedOn", di.getLastUpdated());
            toy.putExtra("jsonContent", dc.toString());
            this.activity2.startActivity(toy);
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error parsing loaded data...", e);
            DialogUtils.showFormattedDialog(this.activity2, new DownloadInfoCloseListener(this), R.string.error_parsing_loaded_data_title, R.string
                    .error_parsing_loaded_data_body, e.toString());
        }
    }

}
