/*
 * Plain holder of view references for one design cell, filled by
 * DesignArrayAdapter.createViewHolder and read by DesignsListAdapter when it binds a design into a
 * recycled row.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerAnimation;

public class DesignRowViews {
    /**
     * The cell's top view; DesignsListAdapter sets its visibility and attaches the click listener
     * to it.
     */
    public View rootView;
    public ImageView previewImage;
    public TextView thirdTitleView;
    public ImageView thirdImage;
    public FrameLayout thirdFrame;
    public TextView fourthTitleView;
    public ImageView fourthImage;
    public FrameLayout fourthFrame;
    public FrameLayout secondFrame;
    public TextView titleView;
    public TextView subtitleView;
    public TextView authorView;
    public TextView statsView;
    public FrameLayout firstFrame;
    public TextView errorView;
    public SpinnerAnimation previewLoader;
    public ImageView fifthImage;
    public FrameLayout fifthFrame;
    public TextView sixthTitleView;
    public ImageView sixthImage;
}
