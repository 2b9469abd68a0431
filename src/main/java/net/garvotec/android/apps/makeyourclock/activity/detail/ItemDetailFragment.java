/*
 * Shows one gallery design in detail: description, author, last-update time, a link to the design
 * it was derived from, a rendered preview, a +1 toggle and owner-only buttons. onCreateView reads
 * everything from the host activity, which must implement ItemDetailHost, and wires the buttons to
 * separate listener classes that call back into this fragment. The preview switches between a
 * progress bar and a rendered bitmap through showLoading and showImages. Their state is kept in a
 * field, so a call made before the views exist is applied once they are created. The ownership
 * flow runs checkOwnership, then a confirmation dialog, then OwnershipCheckTask, which saves the
 * design locally when the server confirms it.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidquery.AQuery;

import java.net.URLEncoder;
import java.text.DateFormat;

import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.apps.makeyourclock.activity.ShareActivity;
import net.garvotec.android.apps.makeyourclock.activity.actions.SaveDesignClickListener;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.JsonUtils;
import net.garvotec.android.apps.makeyourclock.utils.ProLicenseChecker;
import net.garvotec.android.apps.makeyourclock.utils.NetworkActivityTask;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;
import net.garvotec.android.makeyourclock.pro.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.json.JSONObject;

public class ItemDetailFragment extends Fragment {

    /**
     * Contract the host activity must implement; onCreateView and OwnershipCheckTask cast the
     * activity to it, so any other activity fails with a ClassCastException.
     */
    public interface ItemDetailHost {
        public CharSequence getDescription();
        public CharSequence getAuthor();
        long getDesignId();
        long getOwnerId();
        long getDerivedFromId();
        JSONObject getDesignJson();
        String getSharedAs();
        long getLastUpdated();
    }

    private enum LoadState {
        PLEASE_WAIT,
        SHOW_IMAGES
    }

    /**
     * Design JSON captured from the host in onCreateView and rendered by showPreview; null makes
     * the preview show an alert icon instead.
     */
    private JSONObject designJson;
    private ImageView preview;
    private ProgressBar progressBar;
    /**
     * Last requested preview state; it starts as PLEASE_WAIT and is reapplied when onCreateView
     * builds the views.
     */
    private LoadState state = LoadState.PLEASE_WAIT;
    private String galleryUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentRoot;
        // Without a container no view is built and all view fields stay null, so later state
        // changes touch nothing.
        if (container == null) {
            fragmentRoot = null;
        } else {
            AppPreferences preferences = new AppPreferences(getActivity());
            fragmentRoot = new LinearLayout(getActivity());
            inflater.inflate(R.layout.item_detail_fragment, (ViewGroup) fragmentRoot);
            ItemDetailHost fragmentHost = (ItemDetailHost) getActivity();
            ((TextView)fragmentRoot.findViewById(R.id.idaDesignDescription)).setText(fragmentHost.getDescription());
            TextView authorView = ((TextView)fragmentRoot.findViewById(R.id.idaDesignAuthor));
            authorView.setText(fragmentHost.getAuthor());
            TextView derivedFromView = (TextView) fragmentRoot.findViewById(R.id.idaDerivedFrom);
            TextView derivedFromViewLabel = (TextView) fragmentRoot.findViewById(R.id.idaDerivedFromLabel);
            TextView lastUpdatedOn = (TextView) fragmentRoot.findViewById(R.id.idaLastUpdatedOn);
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
            // DateFormat.format receives the long as a Number and treats it as milliseconds since
            // the epoch, printed in medium date and time style.
            lastUpdatedOn.setText(df.format(fragmentHost.getLastUpdated()));

            // A derived-from id of zero or less means the design has no parent, so both the link
            // and its label are hidden.
            if (fragmentHost.getDerivedFromId() > 0) {
                String url = "http://gallery.widgetdesigns.example/" + IdConverter.long2string(fragmentHost.getDerivedFromId());
                derivedFromView.setText(url);
                // The URL is always shown as text, but it becomes clickable only when
                // JsonUtils.isAppReady returns true.
                if (JsonUtils.isAppReady(getActivity())) {
                    derivedFromView.setOnClickListener(new DownloadClickListener(this, url));
                }
            } else {
                derivedFromView.setVisibility(View.GONE);
                derivedFromViewLabel.setVisibility(View.GONE);
            }
            Button btnTakeOver = ((Button) fragmentRoot.findViewById(R.id.idaButtonTakeOver));
            Button btnDelete = ((Button) fragmentRoot.findViewById(R.id.idaButtonDelete));
            // The owner-only buttons appear only when the stored user id is above zero and equals
            // the design's owner id. A stored 42 with owner 42 wires both buttons; owner 7, or a
            // stored 0, hides both.
            long ownerId = preferences.getUserId();
            if (ownerId > 0) {
                if (fragmentHost.getOwnerId() == ownerId) {
                    // The delete button runs TakeOverClickListener, which deletes the design,
                    // while the take-over button starts the ownership check.
                    btnDelete.setOnClickListener(new TakeOverClickListener(this, fragmentHost, preferences));
                    btnTakeOver.setOnClickListener(new OwnershipClickListener(this));
                } else {
                    btnTakeOver.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                }
            } else {
                btnTakeOver.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }

            final long designId = fragmentHost.getDesignId();

            preview = (ImageView) fragmentRoot.findViewById(R.id.idaImage);
            designJson = fragmentHost.getDesignJson();
            progressBar = (ProgressBar) fragmentRoot.findViewById(R.id.idaProgressBar);
            Log.d("MakeYourClock", "Getting instance of ProgressBar: " + progressBar + ", " + R.id.idaProgressBar);
            // Applies the stored state to the new views, so a showImages call made before creation
            // renders the preview now.
            updateState(state);


            // This URL, built from the design id and the device's Android id, is read here for the
            // current +1 state and written later by PlusOneUpdateTask.
            final String countUpUrl = "http://api.widgetdesigns.example/rest/designs/" + designId + "/"
                    + ProLicenseChecker.getAndroidId(getActivity().getContentResolver())
                    + "/plusone";
            final ToggleButton plusOneButton = (ToggleButton) fragmentRoot.findViewById(R.id.btnPlusOne);
            galleryUrl = "http://gallery.widgetdesigns.example/" + IdConverter.long2string(designId) + "/";
            // The toggle stays disabled until PlusOneLoadCallback knows the current state, so the
            // user cannot change it before then.
            plusOneButton.setEnabled(false);
            new AQuery(getActivity()).ajax(countUpUrl,
                    String.class, new PlusOneLoadCallback(this, plusOneButton, designId, countUpUrl));
        }
        return fragmentRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Renders the design at the screen density in ClockWidget.RENDER_MODE and shows the resulting
     * bitmap; it also hides the progress bar itself.
     */
    private void showPreview(float density, ImageView preview, JSONObject designJson) {
        progressBar.setVisibility(View.GONE);
        preview.setVisibility(View.VISIBLE);
        if (designJson != null) {
            WidgetRenderer wr = WidgetRenderer.create(
                    density, null, designJson, getActivity(), ClockWidget.RENDER_MODE);
            Bitmap renderTime = wr.render();
            preview.setImageBitmap(renderTime);
        } else {
            preview.setImageResource(android.R.drawable.ic_dialog_alert);
        }
    }

    /**
     * Lets the host switch back to the spinner; the state is stored even when the views do not
     * exist yet.
     */
    public void showLoading() {
        state = LoadState.PLEASE_WAIT;
        updateState(state);
    }

    /**
     * Lets the host show the rendered preview; every call renders the bitmap again.
     */
    public void showImages() {
        state = LoadState.SHOW_IMAGES;
        updateState(state);
    }

    /**
     * Both views are null-checked because the host may change state before onCreateView has run,
     * or after it returned no view.
     */
    private void updateState(LoadState state) {
        if (preview != null) {
            if (state == LoadState.PLEASE_WAIT) {
                preview.setVisibility(View.GONE);
            } else {
                preview.setVisibility(View.VISIBLE);
                showPreview(getResources().getDisplayMetrics().density, preview, designJson);
            }
        }

        if (progressBar != null) {
            if (state == LoadState.PLEASE_WAIT) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server, in the background through NetworkActivityTask, whether the design with this
     * id belongs to the given user. Back on the main thread it either saves the design locally or
     * reports that ownership was not taken.
     */
    class OwnershipCheckTask extends NetworkActivityTask {
        final Activity activity;
        private String username;
        long designId;
        ItemDetailHost host;
        /**
         * Written by doWorkInBackground and read by onPostExecute; false covers every failure.
         */
        private boolean taken = false;

        public OwnershipCheckTask(Activity activity, long designId, String username) {
            super(activity);
            this.activity = activity;
            this.designId = designId;
            this.username = username;
            this.host = (ItemDetailHost) activity;
        }

        @Override
        public void doWorkInBackground() {
            try {
                // The username is URL-encoded so that an email address fits into a path segment.
                JSONObject result = HttpClient.getJsonObject(
                        "http://api.widgetdesigns.example/rest/user/"
                        + URLEncoder.encode(username, "UTF-8")
                        + "/designs/"
                        + designId);
                if (result != null) {
                    // Ownership counts as taken only when the response holds an id above zero; a
                    // missing id makes getLong throw, which ends up in the catch below.
                    taken = result.getLong("id") > 0;
                } else {
                    taken = false;
                }
            } catch (Exception e) {
                // Encoding, network and parse errors are all treated as not taken, so the user
                // sees the not-taken dialog rather than an error.
                taken = false;
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Activity context = activity;
            // On success the design is saved through SaveDesignClickListener, using sources that
            // read the host's JSON and shared-as name; OwnershipResultCallback then stamps the
            // stored copy with the gallery id.
            if (taken) {
                SaveDesignClickListener save = new SaveDesignClickListener(
                        context,
                        EditorActivity.getDesignMap(context),
                        new DesignJsonSource(this),
                        new SharedAsSource(this),
                        new OwnershipResultCallback(this)
                );
                // The save is started by calling onClick directly rather than through a real
                // click.
                save.onClick(null /*not needed*/);
                DialogUtils.showFormattedDialog(context,
                        null,
                        R.string.item_detail_activity_ownership_taken_title,
                        R.string.item_detail_activity_ownership_taken_text);
            } else {
                DialogUtils.showFormattedDialog(context,
                        null,
                        R.string.item_detail_activity_ownership_not_taken_title,
                        R.string.item_detail_activity_ownership_not_taken_text);
            }

        }
    }

    /**
     * Continues only when a non-blank email is stored, showing an info dialog whose OK runs
     * OwnershipCheckTask with that email. A missing, empty or whitespace-only email opens
     * ShareActivity instead.
     */
    final void checkOwnership() {
        final AppPreferences prefs = new AppPreferences(getActivity());
        String email = prefs.getEmail();
        if (email != null && email.trim().length() != 0) {
            final long designId = ((ItemDetailHost) getActivity()).getDesignId();
            DialogUtils.showOkDialog(getActivity(),
                    R.string.item_detail_activity_ownership_info_title,
                    R.string.item_detail_activity_ownership_info,
                    new OwnershipDialogCallback(this, designId, email));
        } else {
            ShareActivity.start(getActivity());
        }
    }

}
