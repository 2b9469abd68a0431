/*
 * Pages through the designs of one size by fetching gzipped JSON indexes from a fixed host, while
 * the base class handles loading and appending.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;

public class DesignInfoLoadingListAdapter extends AbstractDesignListAdapter {

    private final String size;
    private String pathExtension;

    public DesignInfoLoadingListAdapter(Activity activity, BitmapCache2 cache, String size, String pathExtension,
                                        ContentLoader.CachePolicy cachingStrategy) {
        // A null policy falls back to CHECK_ONCE_PER_DAY_USE_HEAD.
        super(activity,
                cache,
                createAdapter(activity, cache),
                cachingStrategy == null ? ContentLoader.CachePolicy.CHECK_ONCE_PER_DAY_USE_HEAD : cachingStrategy);
        this.size = size;
        this.pathExtension = pathExtension;
    }

    @Override
    public String toString() {
        return "DesignInfoLoadingListAdapter{" +
                "idx=" + page +
                ", pathExtension='" + pathExtension + '\'' +
                ", size='" + size + '\'' +
                '}';
    }

    @Override
    protected String getUrl() {
        // Example: size S with an empty extension at page 0 gives .../by-size/S/index.000.json.gz,
        // and extension top at page 12 gives .../by-size/S/top/index.012.json.gz. pathExtension
        // must not be null.
        return "http://designs.example/by-size/" + size + "/" + (pathExtension.equals("") ? "" : pathExtension + "/")
                + "index." + String.format("%03d", page) + ".json.gz";
    }

    /**
     * Adapters that implement ItemClickInstaller take the listener themselves; otherwise it goes
     * on the list view. A null list view, as the fragment's createAdapter passes, makes this call
     * do nothing.
     */
    public void installItemClickListener(final ListView listView, final AdapterView.OnItemClickListener itemClickListener) {
        Log.d("MakeYourClock", "tryToInstallOnClickListener(" + itemClickListener + ") called...");
        if (getWrappedAdapter() instanceof DesignsListFragment.ItemClickInstaller) {
            DesignsListFragment.ItemClickInstaller installer = (DesignsListFragment.ItemClickInstaller) getWrappedAdapter();
            installer.setItemClickListener(itemClickListener);
            Log.d("MakeYourClock", "wrapped adapter instance of OnItemClickInstaller");
        } else {
            Log.d("MakeYourClock", "list view=" + listView);
            if (listView != null) {
                Log.d("MakeYourClock", "Installing itemClickListener to listview");
                listView.setOnItemClickListener(itemClickListener);
            }
        }
    }
}
