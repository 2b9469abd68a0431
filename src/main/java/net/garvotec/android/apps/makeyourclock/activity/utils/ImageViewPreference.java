/*
 * A preference whose whole row is a single ImageView. Each setter stores one value and calls
 * notifyChanged so the row is bound again. onBindView then applies the scale type, the minimum
 * size, the bitmap and the click listener to the view.
 */
package net.garvotec.android.apps.makeyourclock.activity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A preference that shows a picture of at least the given size; a click on it goes to its click listener.
 */
public class ImageViewPreference extends Preference {
    /**
     * CENTER by default, so the image is shown unscaled in the middle until setScaleType changes
     * it.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
    /**
     * Used as both minimum width and minimum height; it is 0 until set, which imposes no minimum.
     */
    private int imageSize;
    private Bitmap bitmap;
    private View.OnClickListener clickListener;

    public ImageViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The row is only this ImageView, so the preference shows nothing but the image.
        return new ImageView(getContext());
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ImageView image = (ImageView) view;
        image.setScaleType(scaleType);
        image.setMinimumWidth(imageSize);
        image.setMinimumHeight(imageSize);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(clickListener);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        notifyChanged();
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
        notifyChanged();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        notifyChanged();
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyChanged();
    }
}
