/*
 * Binds DesignInfo items to rows of one layout that holds five alternative sections: design
 * details, load more, loading, error and no data. Rows are inflated by inflateView, which attaches
 * a DesignRowViews holder as the view tag. getView uses applyViewState to show one section for
 * each item state. Ready items get their text from string resources and a framed preview decoded
 * from the BitmapCache2 disk cache.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerAnimation;
import net.garvotec.android.makeyourclock.pro.R;

public class DesignArrayAdapter extends ArrayAdapter<DesignInfo> {

    /**
     * The loading branch of getView writes this into the error text view, while the error section
     * itself stays hidden.
     */
    private String errorMessage = "Unknown Error";
    private final Activity activity;
    private final BitmapCache2 cache;

    public DesignArrayAdapter(final Activity activity, final BitmapCache2 cache) {
        super(activity, R.layout.web_gallery_design_layout);
        this.activity = activity;
        this.cache = cache;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views already carry the holder tag, so every row must come from inflateView.
        if (convertView == null) {
            convertView = inflateView(activity);
        }
        DesignRowViews holder = (DesignRowViews) convertView.getTag();
        DesignInfo item = getItem(position);
        // Error items show the no-data section, not the error section.
        if (item.isError()) {
            holder.previewLoader.reset();
            applyViewState(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        } else if (item.isLoading()) {
            holder.previewLoader.reset();
            applyViewState(holder, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
            holder.errorView.setText(errorMessage);
        } else {
            applyViewState(holder, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
            holder.previewLoader.reset();
            // Titles are numbered from 1; for example, position 0 named Moon reads "1. Moon".
            holder.titleView.setText((position + 1) + ". " + item.getName());
            holder.subtitleView.setText(item.getDescription());
            Resources resources = activity.getResources();
            holder.authorView.setText(resources.getString(
                    R.string.designs_list_row_author, item.getAuthor()));
            holder.statsView.setText(
                    resources.getString(R.string.designs_list_row_downloads, item.getDownloads())
                            + '\n'
                            + resources.getString(R.string.designs_list_row_plusones, item.getLikes()));
            // The preview is decoded from disk on every bind, and a preview not yet prefetched and
            // rendered shows the placeholder drawable.
            Bitmap bitmap = cache.getBitmap(item.getId());
            if (bitmap == null) {
                holder.previewImage.setImageResource(R.drawable.web_gallery_preview_not_loaded_yet);
            } else {
                // The shared frame is copied as a mutable ARGB_8888 bitmap, so drawing the preview
                // leaves the cached frame untouched.
                Bitmap borderedBitmap = BackgroundBorderCache.
                        getBorderedBitmap(activity, bitmap.getWidth(), bitmap.getHeight())
                        .copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(borderedBitmap);
                // Centers the preview in the frame and lifts it by 1dp; for example, a 100x80
                // preview at density 2 in a 160x136 frame lands at x 30 and y 28 minus 2, which is
                // 26.
                canvas.drawBitmap(bitmap,
                        (borderedBitmap.getWidth() - bitmap.getWidth()) / 2,
                        (borderedBitmap.getHeight() - bitmap.getHeight()) / 2
                                + -1 * activity.getResources().getDisplayMetrics().density, null);
                holder.previewImage.setImageBitmap(borderedBitmap);
            }
        }
        return convertView;
    }


    /**
     * Each argument is a View visibility constant for one section, in the order details, load
     * more, loading, error, no data. Frame fields are numbered one lower than the title and image
     * fields they go with, so thirdFrame belongs to the loading section together with
     * fourthTitleView and fourthImage.
     */
    static public void applyViewState(DesignRowViews holder,
                                      int destRowVisible, int loadMoreRowVisible,
                                      int loadingRowVisible, int errorRowVisible, int noDataRowVisible) {
        holder.titleView.setVisibility(destRowVisible);
        holder.subtitleView.setVisibility(destRowVisible);
        holder.statsView.setVisibility(destRowVisible);
        holder.previewImage.setVisibility(destRowVisible);
        holder.authorView.setVisibility(destRowVisible);
        holder.firstFrame.setVisibility(destRowVisible);
        holder.secondFrame.setVisibility(loadMoreRowVisible);
        holder.thirdTitleView.setVisibility(loadMoreRowVisible);
        holder.thirdImage.setVisibility(loadMoreRowVisible);

        holder.thirdFrame.setVisibility(loadingRowVisible);
        holder.fourthTitleView.setVisibility(loadingRowVisible);
        holder.fourthImage.setVisibility(loadingRowVisible);
        // The spinner runs only while the loading section is visible, and any other state resets
        // it.
        if (loadingRowVisible == View.VISIBLE) {
            holder.fourthImage.setAnimation(holder.previewLoader);
            holder.previewLoader.start();
        } else {
            holder.previewLoader.reset();
        }
        holder.fourthFrame.setVisibility(errorRowVisible);
        holder.errorView.setVisibility(errorRowVisible);
        holder.fifthImage.setVisibility(errorRowVisible);
        holder.fifthFrame.setVisibility(noDataRowVisible);
        holder.sixthTitleView.setVisibility(noDataRowVisible);
        holder.sixthImage.setVisibility(noDataRowVisible);
    }

    /**
     * Every row view must come from here, because getView and newView read the holder from the
     * tag.
     */
    static public View inflateView(final Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.web_gallery_design_layout, null);
        DesignRowViews holder = createViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Looks up each child by id once, so later binds don't call findViewById again; each holder
     * gets its own SpinnerAnimation for its loading image.
     */
    static DesignRowViews createViewHolder(final View rootView) {
        DesignRowViews holder = new DesignRowViews();
        holder.titleView = (TextView) rootView.findViewById(R.id.text1);
        holder.subtitleView = (TextView) rootView.findViewById(R.id.text2);
        holder.authorView = (TextView) rootView.findViewById(R.id.text3);
        holder.statsView = (TextView) rootView.findViewById(R.id.text4);
        holder.previewImage = (ImageView) rootView.findViewById(R.id.img);

        holder.secondFrame = (FrameLayout) rootView.findViewById(R.id.loadMore);
        holder.thirdTitleView = (TextView) rootView.findViewById(R.id.loadMoreTv);
        holder.thirdImage = (ImageView) rootView.findViewById(R.id.loadMoreIv);

        holder.firstFrame = (FrameLayout) rootView.findViewById(R.id.imgLayout);
        holder.previewLoader = new SpinnerAnimation();
        holder.thirdFrame = (FrameLayout) rootView.findViewById(R.id.loading);
        holder.fourthTitleView = (TextView) rootView.findViewById(R.id.loadingTv);
        holder.fourthImage = (ImageView) rootView.findViewById(R.id.loadingIv);
        holder.fourthFrame = (FrameLayout) rootView.findViewById(R.id.error);
        holder.errorView = (TextView) rootView.findViewById(R.id.errorTv);
        holder.fifthImage = (ImageView) rootView.findViewById(R.id.errorIv);
        holder.fifthFrame = (FrameLayout) rootView.findViewById(R.id.noData);
        holder.sixthTitleView = (TextView) rootView.findViewById(R.id.noDataTv);
        holder.sixthImage = (ImageView) rootView.findViewById(R.id.noDataIv);

        holder.rootView = rootView;
        return holder;
    }
}
