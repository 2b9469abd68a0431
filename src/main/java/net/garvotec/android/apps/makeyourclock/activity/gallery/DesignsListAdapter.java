/*
 * Shows a flat list of DesignInfo items two per list row, so the ListView sees about half as many
 * rows as there are designs. getView inflates or reuses a row holding two DesignRowViews cells,
 * binds items 2n and 2n+1 into them, and hides the right cell when no item is left for it. A click
 * on a cell becomes an onItemClick call on the listener set through setItemClickListener, with the
 * design's flat index and a FakeAdapterView whose getItemAtPosition looks the item up in this
 * adapter. The cell then flashes briefly through FadeBackgroundTask.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import net.garvotec.android.makeyourclock.pro.R;

/**
 * Two-column design list for large screens.
 */
public class DesignsListAdapter extends ArrayAdapter<DesignInfo> implements DesignsListFragment.ItemClickInstaller {

    private final Activity activity;

    private final BitmapCache2 cache;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Text set on the error view; this class never reassigns it.
     */
    private String errorText = "Unknown Error";

    public DesignsListAdapter(Activity activity, BitmapCache2 cache) {
        super(activity, R.layout.web_gallery_design_layout_doubled);
        this.activity = activity;
        this.cache = cache;
    }

    /**
     * Chooses one of three visibility patterns through DesignArrayAdapter.applyViewState, for the
     * error, loading and loaded states, and resets the spinner in every branch.
     */
    private void bindRow(int position, DesignRowViews viewsHolder, DesignInfo designInfo) {
        if (designInfo.isError()) {
            viewsHolder.previewLoader.reset();
            DesignArrayAdapter.applyViewState(viewsHolder, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);

        } else if (designInfo.isLoading()) {
            viewsHolder.previewLoader.reset();
            DesignArrayAdapter.applyViewState(viewsHolder, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);

            viewsHolder.errorView.setText(errorText);

        } else {
            // show info
            DesignArrayAdapter.applyViewState(viewsHolder, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);

            viewsHolder.previewLoader.reset();

            // Numbering uses the flat index: item index 4 is shown as "5. Name".
            viewsHolder.titleView.setText((position + 1) + ". " + designInfo.getName());
            viewsHolder.subtitleView.setText(designInfo.getDescription());
            Resources res = activity.getResources();
            viewsHolder.authorView.setText(res.getString(R.string.designs_list_row_author, designInfo.getAuthor()));
            viewsHolder.statsView.setText(res.getString(R.string.designs_list_row_downloads, designInfo.getDownloads()) +
                    "\n" + res.getString(R.string.designs_list_row_plusones, designInfo.getLikes()));


            final Bitmap bitmap = cache.getBitmap(designInfo.getId());
            // Shows a placeholder until the cache holds a bitmap for this design id.
            if (bitmap == null) {
                viewsHolder.previewImage.setImageResource(R.drawable.web_gallery_preview_not_loaded_yet);
            } else {
                final Bitmap border = BackgroundBorderCache.getBorderedBitmap(activity, bitmap.getWidth(), bitmap.getHeight());
                // Canvas needs a mutable bitmap; copy with true makes one and leaves the border
                // bitmap from BackgroundBorderCache unchanged.
                final Bitmap result = border.copy(Bitmap.Config.ARGB_8888, true);
                final Canvas canvas = new Canvas(result);
                // Centers the preview in the border and lifts it by one density-independent pixel:
                // a 120x100 border, a 100x80 preview and density 2 draw it at (10, 8).
                canvas.drawBitmap(bitmap, (result.getWidth() - bitmap.getWidth()) / 2, (result.getHeight() - bitmap.getHeight()) / 2 + activity.getResources().getDisplayMetrics().density * -1f, null);
                viewsHolder.previewImage.setImageBitmap(result);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViewPair viewPair;
        // A new row is inflated once and its two cell holders are kept in the tag; recycled rows
        // reuse them through getTag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.web_gallery_design_layout_doubled, parent, false);
            viewPair = new RowViewPair();
            viewPair.leftRow = DesignArrayAdapter.createViewHolder(convertView.findViewById(R.id.leftPosition));
            viewPair.rightRow = DesignArrayAdapter.createViewHolder(convertView.findViewById(R.id.rightPosition));

            convertView.setTag(viewPair);
        } else {
            viewPair = (RowViewPair) convertView.getTag();
        }

        // Row n maps to flat items 2n and 2n+1, so row 2 shows items 4 and 5.
        final int firstPosition = position * 2;
        final int secondPosition = firstPosition + 1;

        bindRow(firstPosition, viewPair.leftRow, super.getItem(firstPosition));

        if (secondPosition < super.getCount()) {
            viewPair.rightRow.rootView.setVisibility(View.VISIBLE);
            bindRow(secondPosition, viewPair.rightRow, super.getItem(secondPosition));
        } else {
            // INVISIBLE keeps the cell's space in the layout, unlike GONE.
            viewPair.rightRow.rootView.setVisibility(View.INVISIBLE);
        }

        // Listeners are replaced on every bind because a recycled row may now hold different
        // positions.
        viewPair.leftRow.rootView.setOnClickListener(new DesignClickListener(firstPosition));
        viewPair.rightRow.rootView.setOnClickListener(new DesignClickListener(secondPosition));

        return convertView;
    }

    @Override
    public int getCount() {
        // Rounds up: 5 designs give 3 rows and 4 give 2.
        return (super.getCount() + 1) / 2;
    }

    @Override
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        Log.d("MakeYourClock", "XLargeScreenDesignsListBaseAdapter: installOnItemClickListener(" + itemClickListener + ") called...");
        this.itemClickListener = itemClickListener;
    }

    /**
     * Click handler for one cell, carrying that design's flat index.
     */
    class DesignClickListener implements View.OnClickListener {
        private final int position;
        private AdapterView<?> fakeAdapterView;

        public DesignClickListener(int position) {
            this.position = position;
            this.fakeAdapterView = new FakeAdapterView(this, activity, DesignsListAdapter.this);
        }

        @Override
        public void onClick(final View v) {
            Log.d("MakeYourClock", "calling onClick(" + position + ")...");
            if (itemClickListener != null) {
                // Passes a null view and id 0; the receiver can get the design through the fake
                // view's getItemAtPosition(position).
                itemClickListener.onItemClick(fakeAdapterView, null, position, 0);
                final Drawable backgroundDrawable = v.getBackground();
                // Lays white at alpha 0x40, about 25%, over the cell; FadeBackgroundTask puts the
                // saved background back after about 50 ms.
                v.setBackgroundColor(0x40FFFFFF);
                new FadeBackgroundTask(this, v, backgroundDrawable).execute();
            } else {
                Log.w("MakeYourClock", "onItemClickListener is NULL!!!");
            }
        }
    }

    /**
     * Tag object kept on each recycled row.
     */
    private class RowViewPair {
        public DesignRowViews leftRow;
        public DesignRowViews rightRow;
    }
}
