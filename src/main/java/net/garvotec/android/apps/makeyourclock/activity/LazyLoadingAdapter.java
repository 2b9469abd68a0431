/*
 * Fetches a JSON array of design metadata asynchronously and feeds it to a list view, which also
 * shows a single placeholder row while loading, on error or when there is no data. startLoading
 * sets the status to LOADING, starts the request and notifies the list. The callback stores the
 * parsed array and the final status, then notifies again. getCount and getView both branch on that
 * shared status, and showHide picks which of five view groups in the row layout is visible.
 * Thumbnails and cache entries come from the ImageLoader singleton, keyed by a URL built from the
 * design id and imageBase.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import net.garvotec.android.apps.makeyourclock.utils.CustomRotateAnimation;
import net.garvotec.android.apps.makeyourclock.utils.ImageLoader;
import net.garvotec.android.commons.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter that loads the design list asynchronously and shows loading, error and no-data states.
 */
public class LazyLoadingAdapter extends BaseAdapter {
    /**
     * Default base for all retrieved images.
     */
    public static final String DEFAULT_IMAGE_BASE = "http://r.dialstore.example/";
    private static final String LIST_ITEM_ID = "id";
    private static final String LIST_ITEM_NAME = "name";
    private static final String LIST_ITEM_DESCRIPTION = "description";
    private static final String LIST_ITEM_DOWNLOADS = "numberOfDownloads";
    private static final String LIST_ITEM_RATING = "rating";
    protected static final String TAG = "X";
    /**
     * Text shown in the error row. It is set on both failure paths and cleared to an empty string
     * after a successful parse.
     */
    protected String statusMessage;
    /**
     * Not used for drawing here; it is passed to ImageLoader.getInstance every time a thumbnail or
     * cache entry is requested.
     */
    private BitmapRenderer bitmapRenderer;


    /**
     * Single state that decides both the row count and which view group each row shows.
     */
    public static enum Status {
        LOADING, LOADED, ERROR, NO_DATA_AVAILABLE;
    }

    private String baseUrl;

    private String imageBase;

    /**
     * Produces a bitmap from a file name; this adapter only hands it on to ImageLoader.
     */
    public static interface BitmapRenderer {
        public Bitmap render(String fileName);
    }

    private Activity context;


    public LazyLoadingAdapter(final String baseUrl, final String imageBase, final Activity mainActivity, BitmapRenderer bitmapRenderer) {
        super();
        this.context = mainActivity;
        this.baseUrl = baseUrl;
        this.imageBase = imageBase;
        this. bitmapRenderer = bitmapRenderer;
    }

    /**
     * Wraps the suffix into a full index URL and uses DEFAULT_IMAGE_BASE for thumbnails, so
     * callers only supply the size part.
     */
    public LazyLoadingAdapter(final String baseUrlSuffix, final Activity context, BitmapRenderer bitmapRenderer) {
        this("http://r.dialstore.example/by-size/" + baseUrlSuffix + "/index.json", DEFAULT_IMAGE_BASE, context, bitmapRenderer);
    }


    /**
     * Starts asynchronous loading of the design list.
     */
    public LazyLoadingAdapter startLoading() {
        // Switching to LOADING and notifying first makes the list show the spinner row at once,
        // before the request returns.
        status = Status.LOADING;
        notifyDataSetChanged();
        AQuery aQuery = new AQuery(this.context);
        aQuery.ajax(this.baseUrl, String.class, new AjaxCallback<String>() {
            public void callback(String url, String object, AjaxStatus status) {
                // A null body means the request itself failed, which is handled in the else branch
                // as a retryable error.
                if (object != null) {
                    // A body that is the literal text "null" is treated as an empty result rather
                    // than as a parse error.
                    if (object.equals("null")) {
                        LazyLoadingAdapter.this.status = Status.NO_DATA_AVAILABLE;
                    } else {
                        try {
                            // Every element is copied first and data is replaced only afterwards.
                            // If any element fails to parse, the previous data stays in place.
                            JSONArray jsonArray = new JSONArray(object);
                            JSONObject[] newData = new JSONObject[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                newData[i] = jsonArray.getJSONObject(i);
                            }
                            data = newData;
                            LazyLoadingAdapter.this.status = Status.LOADED;
                            statusMessage = "";
                        } catch (JSONException e) {
                            LazyLoadingAdapter.this.status = Status.ERROR;
                            Log.w(TAG, "Error parsing HTTP Response: " + url, e);
                            statusMessage = "Error parsing HTTP Response: " + e;
                        }
                    }
                } else {
                    LazyLoadingAdapter.this.status = Status.ERROR;
                    // The message invites a retry; calling startLoading again sets LOADING and
                    // repeats the request.
                    statusMessage = "Error loading data. Click to retry...";
                    Log.w(TAG, "Error loading url " + url);
                }

                // This runs on every branch, so the list always re-reads getCount and redraws the
                // placeholder or the rows.
                notifyDataSetChanged();
            }
        });

        return this;
    }

    /**
     * Starts empty rather than null, so data.length is always safe to read.
     */
    private JSONObject[] data = new JSONObject[0];
    /**
     * Before startLoading returns, the list already shows one loading row.
     */
    private Status status = Status.LOADING;

    @Override
    public int getCount() {
        // Outside LOADED there is always exactly one placeholder row. For example, 5 loaded
        // designs give 5 rows, while ERROR or NO_DATA_AVAILABLE gives 1. A LOADED but empty array
        // gives 0.
        return status == Status.LOADED ? data.length : 1;
    }

    @Override
    public Object getItem(int i) {
        // The placeholder row has no backing item, so it returns null.
        return status == Status.LOADED ? data[i] : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the view lookups for one row. Every inflated row holds all five groups (content, load
     * more, loading, error, no data), and the status picks which is shown.
     */
    class ViewHolder {
        TextView designTitle;
        TextView designDescription;
        TextView downloads;
        ImageView thumbnail;
        RatingBar rating;

        FrameLayout loadMore;
        TextView loadMoreTv;
        ImageView loadMoreIv;

        FrameLayout imgLayout;

        public CustomRotateAnimation loadingAnimation;

        FrameLayout loading;
        TextView loadingTv;
        ImageView loadingIv;

        FrameLayout error;
        TextView errorTv;
        ImageView errorIv;

        FrameLayout noData;
        TextView noDataTv;
        ImageView noDataIv;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A new view is inflated only when the list has none to recycle. Recycled views bring
        // their holder back through the tag.
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.web_gallery_design_layout, null);
            vh = new ViewHolder();

            // content
            vh.designTitle = (TextView) view.findViewById(R.id.text1);
            vh.designDescription = (TextView) view.findViewById(R.id.text2);
            vh.downloads = (TextView) view.findViewById(R.id.text3);
            vh.thumbnail = (ImageView) view.findViewById(R.id.img);
            vh.rating = (RatingBar) view.findViewById(R.id.star);

            // load more
            vh.loadMore = (FrameLayout) view.findViewById(R.id.loadMore);
            vh.loadMoreTv = (TextView) view.findViewById(R.id.loadMoreTv);
            vh.loadMoreIv = (ImageView) view.findViewById(R.id.loadMoreIv);

            vh.imgLayout = (FrameLayout) view.findViewById(R.id.imgLayout);

            // init animation
            vh.loadingAnimation = new CustomRotateAnimation();
            // add loading screen
            vh.loading = (FrameLayout) view.findViewById(R.id.loading);
            vh.loadingTv = (TextView) view.findViewById(R.id.loadingTv);
            vh.loadingIv = (ImageView) view.findViewById(R.id.loadingIv);

            // error message
            vh.error = (FrameLayout) view.findViewById(R.id.error);
            vh.errorTv = (TextView) view.findViewById(R.id.errorTv);
            vh.errorIv = (ImageView) view.findViewById(R.id.errorIv);

            // No data message
            vh.noData = (FrameLayout) view.findViewById(R.id.noData);
            vh.noDataTv = (TextView) view.findViewById(R.id.noDataTv);
            vh.noDataIv = (ImageView) view.findViewById(R.id.noDataIv);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // Every branch except LOADING resets the animation, so a recycled row never keeps
        // spinning.
        if (status == Status.NO_DATA_AVAILABLE) {
            vh.loadingAnimation.reset();
            showHide(vh, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        } else if (status == Status.ERROR) {
            vh.loadingAnimation.reset();
            showHide(vh, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
            vh.errorTv.setText(statusMessage);
        } else if (status == Status.LOADING) {
            showHide(vh, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
            vh.loadingIv.setAnimation(vh.loadingAnimation);
            vh.loadingAnimation.start();
        } else {
            vh.loadingAnimation.reset();
            // An index equal to data.length selects the load-more group instead of design content.
            if (i == data.length) {
                showHide(vh, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
            } else {
                showHide(vh, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                try {
                    vh.designTitle.setText(data[i].getString(LIST_ITEM_NAME));
                    vh.designDescription.setText(data[i].getString(LIST_ITEM_DESCRIPTION));

                    // Uses the numeric id, not the name, to build the content URL for the
                    // thumbnail.
                    loadOrSetThumbnail(vh.thumbnail, data[i].getLong(LIST_ITEM_ID));

                    vh.downloads.setText(data[i].getString(LIST_ITEM_DOWNLOADS));
                    // The stored rating is halved to get stars, e.g. a rating of 7 shows as 3.5.
                    vh.rating.setRating(data[i].getInt(LIST_ITEM_RATING) / 2f);
                } catch (JSONException e) {
                    // A missing or mistyped field puts the error text in the title. Fields already
                    // set before the failure keep their values.
                    vh.designTitle.setText("Error: " + e.getMessage());
                }
            }

        }

        return view;
    }

    /**
     * The arguments map, in order, to the content, load more, loading, error and no-data groups.
     * Every call in getView passes VISIBLE to exactly one group.
     */
    private void showHide(ViewHolder vh, int visibilityA, int visibilityB, int visibilityC, int visibilityD, int visibilityE) {
        vh.designTitle.setVisibility(visibilityA);
        vh.designDescription.setVisibility(visibilityA);
        vh.downloads.setVisibility(visibilityA);
        vh.thumbnail.setVisibility(visibilityA);
        vh.rating.setVisibility(visibilityA);
        vh.imgLayout.setVisibility(visibilityA);

        vh.loadMore.setVisibility(visibilityB);
        vh.loadMoreTv.setVisibility(visibilityB);
        vh.loadMoreIv.setVisibility(visibilityB);

        vh.loading.setVisibility(visibilityC);
        vh.loadingTv.setVisibility(visibilityC);
        vh.loadingIv.setVisibility(visibilityC);

        vh.error.setVisibility(visibilityD);
        vh.errorTv.setVisibility(visibilityD);
        vh.errorIv.setVisibility(visibilityD);

        vh.noData.setVisibility(visibilityE);
        vh.noDataTv.setVisibility(visibilityE);
        vh.noDataIv.setVisibility(visibilityE);

    }


    /**
     * Gets cache entry for a given designId.
     *
     * @param designId designId converted into a cache URL and looked up for.
     * @return cache entry.
     * @see #idToUrlConversion(long)
     */
    public ImageLoader.CacheEntry getCacheEntryForId(final long designId) {
        // Goes through the same idToUrlConversion as loadOrSetThumbnail, so the entry matches the
        // key under which the thumbnail was loaded.
        return ImageLoader.getInstance(context, bitmapRenderer).getCacheEntry(idToUrlConversion(designId));
    }

    private void loadOrSetThumbnail(ImageView thumbnail, long id) {
        ImageLoader.getInstance(context, this.bitmapRenderer).displayImage(idToUrlConversion(id), context, thumbnail);
    }


    /**
     * Converts web Gallery ID into URL which points to the content.json file.
     *
     * @param imageBase base (if relative).
     * @param id        id to retrieve content for.
     * @return URL pointing to json content for rendering of a design.
     * @see net.garvotec.android.makeyourclock.utils.IdConverter#long2string(long)
     */
    public static String idToUrlConversion(final String imageBase, final long id) {
        // Plain concatenation, so imageBase must already end with a slash, as DEFAULT_IMAGE_BASE
        // does.
        return imageBase + IdConverter.long2string(id) + "/content.json";

    }

    private String idToUrlConversion(final long id) {
        // Uses the instance's imageBase, so both constructors produce URLs that are consistent
        // with their own base.
        return idToUrlConversion(this.imageBase, id);
    }

    public Status getStatus() {
        return status;
    }
}
