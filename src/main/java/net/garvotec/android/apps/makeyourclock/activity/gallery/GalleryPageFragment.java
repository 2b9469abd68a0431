/*
 * Gallery tab that lists one user's designs. createAdapter builds a UserGalleryLoader for the user
 * id supplied by the hosting activity, using the cache policy given at construction, which is one
 * day with HEAD checks by default.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.support.v4.app.FragmentActivity;

import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader.CachePolicy;

public class GalleryPageFragment extends DesignsListFragment {

    private CachePolicy cachePolicy;

    public GalleryPageFragment() {
        this(CachePolicy.CHECK_ONCE_PER_DAY_USE_HEAD);
    }

    public GalleryPageFragment(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    @Override
    protected AbstractDesignListAdapter createAdapter() {
        final FragmentActivity activity = getActivity();
        // The hosting activity must implement GalleryPagerAdapter.UserIdProvider, or this cast
        // throws ClassCastException.
        final UserGalleryLoader loader = new UserGalleryLoader(activity, getCache(), ((GalleryPagerAdapter.UserIdProvider) activity).getGalleryUserId(), cachePolicy);
        // Installs the fragment's click listener on the loader before it is returned.
        loader.installItemClickListener(null, getItemClickListener());
        return loader;
    }
}
