/*
 * Hosts one gallery list. It builds a DesignInfoLoadingListAdapter from the URL fragment, the
 * caching policy, the host activity's label and the host's cache, and wires one shared
 * DesignItemClickListener to it. The URL fragment and policy survive recreation through the
 * saved-instance bundle and are read back in onActivityCreated before the adapter is built. The
 * host activity must implement BitmapCache2.CacheProvider.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DesignsListFragment extends ListFragment {

    private AdapterView.OnItemClickListener itemClickListener;
    Runnable pendingLaunch;
    private String urlFragment;
    private ContentLoader.CachePolicy cachingStrategy;

    /**
     * Used when the framework recreates the fragment; the fields are then restored from saved
     * state.
     */
    public DesignsListFragment() {
    }

    public DesignsListFragment(final String urlFragment,
                               final ContentLoader.CachePolicy cachingStrategy) {
        this();
        this.urlFragment = urlFragment;
        this.cachingStrategy = cachingStrategy;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restore the URL fragment and caching strategy.
        if (savedInstanceState != null) {
            this.urlFragment = savedInstanceState.getString("DesignsListFragment:Content:urlFragment");
            String cachingStrategyString = savedInstanceState
                    .getString("DesignsListFragment:Content:CachingStrategy");
            if (cachingStrategyString == null) {
                // A missing saved policy falls back to CHECK_ALWAYS_USE_HEAD, which differs from
                // the adapter's own null default.
                cachingStrategy = ContentLoader.CachePolicy.CHECK_ALWAYS_USE_HEAD;
            } else {
                cachingStrategy = ContentLoader.CachePolicy.valueOf(cachingStrategyString);
            }
        }
        // The adapter is built only after the fields are restored, because the URL depends on
        // them.
        refresh();
    }

    private void setAdapter() {
        setListAdapter(createAdapter());
    }

    protected AbstractDesignListAdapter createAdapter() {
        DesignInfoLoadingListAdapter adapter = new DesignInfoLoadingListAdapter(getActivity(),
                getCache(),
                getSize(),
                getUrlFragment(), cachingStrategy);

        // With a null list view, only adapters that implement ItemClickInstaller get the listener
        // here; onStart handles the ListView.
        adapter.installItemClickListener(null, getItemClickListener());
        return adapter;
    }

    protected AdapterView.OnItemClickListener getItemClickListener() {
        // Created once and reused, so every adapter built here shares the same listener.
        if (itemClickListener == null) {
            itemClickListener = new DesignItemClickListener(this);
        }
        return itemClickListener;
    }

    private String getUrlFragment() {
        return urlFragment;
    }

    private String getSize() {
        // The size part of the URL is the host's label, or null when the host isn't Labeled.
        return getActivity() instanceof Labeled ? ((Labeled) getActivity()).getLabel() : null;
    }

    protected BitmapCache2 getCache() {
        // Throws ClassCastException if the host activity doesn't implement CacheProvider.
        return ((BitmapCache2.CacheProvider) getActivity()).getCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        AdapterView.OnItemClickListener l = getItemClickListener();
        ListView listView = getListView();
        ListAdapter adapter = getListAdapter();
        // The listener is installed again on every start, against the current list view.
        if (adapter instanceof DesignInfoLoadingListAdapter) {
            ((DesignInfoLoadingListAdapter) adapter).installItemClickListener(listView, l);
        } else {
            listView.setOnItemClickListener(l);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("DesignsListFragment:Content:urlFragment", urlFragment);
        if (cachingStrategy != null) {
            // Stored with toString and read back with valueOf, so the two must match.
            outState.putString("DesignsListFragment:Content:CachingStrategy", cachingStrategy.toString());
        } else {
            Log.w("MakeYourClock", "Caching strategy not set!");
        }
    }

    /**
     * Replaces the adapter, which drops the loaded pages and restarts paging at page 0.
     */
    public void refresh() {
        setAdapter();
    }


    /**
     * For wrapped adapters that handle item clicks themselves instead of through the ListView.
     */
    public interface ItemClickInstaller {
        void setItemClickListener(AdapterView.OnItemClickListener listener);
    }

    /**
     * Queried by the click listener to set the finish.after.firstSave extra.
     */
    public interface FinishAfterSaveProvider {
        boolean shouldFinishAfterSave();
    }

}
