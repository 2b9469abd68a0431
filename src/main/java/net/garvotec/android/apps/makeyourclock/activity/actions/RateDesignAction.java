/*
 * Lets the user view and change their rating of a shared design. A click inflates a rating bar,
 * then a network task fetches this device's earlier rating for the design. When that task
 * finishes, the bar is preset to that value and a dialog is shown whose OK button is enabled only
 * while the rating is above zero. Confirming starts a second network task that sends the new
 * rating to the same design-and-device rating resource.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.androidquery.R;

import net.garvotec.android.apps.makeyourclock.utils.ConfigHelper;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.MakeYourClockLicenseManager;
import net.garvotec.android.apps.makeyourclock.utils.NetworkActivityTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RateDesignAction implements View.OnClickListener {

    /**
     * Supplies the id of the design being rated; it is read once per click, before any network
     * call.
     */
    public interface DesignIdGetter {
        long getDesignId();
    }

    private Activity context;
    private DesignIdGetter designIdGetter;

    public RateDesignAction(Activity context, DesignIdGetter designIdGetter) {
        this.context = context;
        this.designIdGetter = designIdGetter;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View ratingBarView = factory.inflate(R.layout.list_item, null);

        final RatingBar ratingBar = (RatingBar) ratingBarView.findViewById(net.garvotec.android.commons.R.id.value);
        final long designId = designIdGetter.getDesignId();
        // The device id is part of both the read and write URLs and of the JSON body, which ties
        // the rating to this device.
        final String phoneId = MakeYourClockLicenseManager.getDeviceId(context.getContentResolver());

        new NetworkActivityTask(context) {

            public int rating;
            public AlertDialog alertDialog;

            @Override
            public void doWorkInBackground() throws Exception {
                String url = "http://api.timepiece-studio.example/rest/designs/" + designId + "/" + phoneId + "/rating";
                JSONObject jsonObject = HttpClient.getJsonObject(url);
                // getInt throws JSONException if the response has no integer rating field.
                rating = jsonObject.getInt("rating");
            }

            @Override
            protected int getPleaseWaitTitle() {
                return net.garvotec.android.commons.R.string.rate_design_action_loading_previous_rating;
            }

            @Override
            protected void onPostExecute(Object aVoid) {
                super.onPostExecute(aVoid);
                // The bar is preset before the change listener is attached, so this initial value
                // does not pass through the listener, whose body needs alertDialog to be assigned.
                ratingBar.setProgress(rating);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
                        // Enables OK for any rating above zero; moving the bar back to zero
                        // disables it again, so a zero rating cannot be confirmed.
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(rating > 0.0f);
                    }
                });
                alertDialog = new AlertDialog.Builder(context)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle(net.garvotec.android.commons.R.string.editor_dialog_title_rate)
                        .setView(ratingBarView)
                        .setNegativeButton(net.garvotec.android.commons.R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Do nothing.
                            }
                        })
                        .setPositiveButton(net.garvotec.android.commons.R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Progress is read on the click, before the task starts, so the
                                // value sent is what the bar showed when OK was pressed.
                                final int progressFromUser = ratingBar.getProgress();
                                new NetworkActivityTask(context) {
                                    @Override
                                    public void doWorkInBackground() throws Exception {
                                        final String url = "https://api.timepiece-studio.example/rest/designs/" + designId + "/" + phoneId + "/rating";
                                        final ConfigHelper configHelper = new ConfigHelper(context);
                                        // Unlike the read, the write passes the stored account
                                        // email and password to HttpClient.putJson, along with the
                                        // body built by createJson.
                                        HttpClient.putJson(url, createJson(progressFromUser, phoneId), configHelper.getEmail(), configHelper.getPassword());
                                    }

                                    @Override
                                    protected int getPleaseWaitTitle() {
                                        return net.garvotec.android.commons.R.string.rate_design_action_updating_rating;
                                    }
                                }.execute();
                            }
                        }).create();

                // The OK button exists only once the dialog is shown, so its starting state is set
                // here: disabled when the fetched rating is zero or less.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(rating > 0);
                    }
                });
                alertDialog.show();
            }
        }.execute();
    }

    /**
     * Builds the request body with the rating and phoneId fields; if a put fails, the error is
     * logged and the possibly incomplete object is still returned.
     */
    private JSONObject createJson(final int progress, final String phoneId) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rating", progress);
            jsonObject.put("phoneId", phoneId);
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error creating JSON object.", e);
        }
        return jsonObject;
    }
}
