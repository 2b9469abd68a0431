/*
 * Drives a paged, endless list of designs: each page is fetched as JSON from a URL the subclass
 * builds, parsed into the shared designs list by a DesignLoadCallback, then copied into the
 * wrapped ArrayAdapter. canLoadMore starts the fetch for the current page, and appendPage adds
 * that page's results and advances the page counter, so the two must run in that order for each
 * page.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import java.util.List;

public abstract class AbstractDesignListAdapter extends EndlessAdapter {

    /**
     * Holds only the current page, which DesignLoadCallback replaces with a loading placeholder,
     * an empty list or the parsed designs.
     */
    List<DesignInfo> designs;

    /**
     * Zero-based page index used in the URL; appendPage increments it after each page is added.
     */
    protected int page = 0;

    final Activity activity;
    final BitmapCache2 cache;
    private final ContentLoader.CachePolicy cachingStrategy;

    public AbstractDesignListAdapter(Activity activity,
                                     BitmapCache2 cache,
                                     ListAdapter adapter,
                                     ContentLoader.CachePolicy cachingStrategy) {
        super(adapter);
        this.activity = activity;
        this.cache = cache;
        this.cachingStrategy = cachingStrategy;
    }

    @Override
    protected View newView(ViewGroup parent) {
        View view = DesignArrayAdapter.inflateView(activity);
        // Only the loading row shows.
        DesignArrayAdapter.applyViewState((DesignRowViews) view.getTag(), View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        return view;
    }

    @Override
    protected boolean canLoadMore() {
        String url = getUrl();
        ContentLoader.loadContentWithPolicy(activity, url, cachingStrategy, new DesignLoadCallback(this));
        // A page that came back empty while nothing is shown yet gets an error item, and because
        // that item is not ready this call then returns false.
        if (designs.size() == 0 && getWrappedAdapter().getCount() == 0) {
            designs.add(DesignInfo.errorItem());
        }
        // Example: with 1000 items already shown no further page is fetched, and none is fetched
        // while the first item is still the loading placeholder.
        boolean lessThanThousandDesignsLoaded = getWrappedAdapter().getCount() < 1000;
        boolean firstItemIsReady = designs != null && designs.size() > 0 && designs.get(0).isReady();
        return lessThanThousandDesignsLoaded && firstItemIsReady;
    }

    protected abstract String getUrl();

    @Override
    protected void appendPage() {
        boolean lessThanThousandDesignsLoaded = getWrappedAdapter().getCount() < 1000;
        if (lessThanThousandDesignsLoaded && designs != null) {
            // Requires the wrapped adapter to be an ArrayAdapter of DesignInfo, which is the type
            // createAdapter returns.
            ArrayAdapter<DesignInfo> adapter = (ArrayAdapter<DesignInfo>) getWrappedAdapter();
            for (DesignInfo design : designs) {
                adapter.add(design);
            }
            page++;
        }
    }

    static ArrayAdapter<DesignInfo> createAdapter(final Activity activity, final BitmapCache2 cache) {
        if (net.garvotec.android.commons.utils.ScreenUtils.isLargeScreen(activity.getResources())) {
            return new DesignsListAdapter(activity, cache);
        } else {
            return new DesignArrayAdapter(activity, cache);
        }
    }

}
