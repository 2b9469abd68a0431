/*
 * Uses the ArrayAdapter default row TextView for each name, then sets the thumbnail at the same
 * index as its left compound drawable.
 */
package net.garvotec.android.apps.makeyourclock.activity.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of design names, each with its thumbnail on the left.
 */
public class DesignArrayAdapter extends ArrayAdapter<String> {
    private final Bitmap[] thumbnails;

    /**
     * Names and thumbnails are matched by index, so thumbnails needs at least as many entries as
     * names.
     */
    public DesignArrayAdapter(Activity activity, int rowLayout, String[] names, Bitmap[] thumbnails) {
        super(activity, rowLayout, names);
        this.thumbnails = thumbnails;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // A new drawable is set on every bind, so a recycled row never keeps the thumbnail of its
        // previous position.
        row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getContext().getResources(), thumbnails[position]), null, null, null);
        return row;
    }
}
