/*
 * Supplies the gallery's tab pages: one DesignsListFragment per TabCategory constant, in
 * declaration order, followed by a final GalleryPageFragment for the user's own designs. Titles
 * come from each category's string resource, or from the my-designs string for the last tab, and
 * are upper-cased.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import net.garvotec.android.apps.makeyourclock.activity.gallery.ContentLoader.CachePolicy;
import net.garvotec.android.makeyourclock.pro.R;

public class GalleryPagerAdapter extends FragmentPagerAdapter {
    private final Activity activity;

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    public GalleryPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Example: four categories give five pages, with positions 0 to 3 for categories and 4 for
        // the user's designs.
        return TabCategory.values().length + 1;
    }

    public String getTabTitle(int position) {
        return activity.getResources().getString(position == TabCategory.values().length
                ? R.string.web_gallery_tab_category_my_designs : TabCategory.values()[position].titleResId).toUpperCase();
    }

    @Override
    public Fragment getItem(int position) {
        // The position just past the last category is the user's own tab.
        if (position == TabCategory.values().length) {
            return new GalleryPageFragment();
        }
        final TabCategory tabCategory = TabCategory.values()[position];
        return new DesignsListFragment(tabCategory.urlSuffix, tabCategory.cachePolicy);

    }

    /**
     * Declaration order is tab order. Each constant carries the URL suffix passed to
     * DesignsListFragment, a title resource and its cache policy.
     */
    public enum TabCategory {
        TRENDING("trending", R.string.web_gallery_tab_category_top_grossing,
                CachePolicy.CHECK_ONCE_PER_DAY_USE_HEAD),
        TOP_DESIGNS("", R.string.web_gallery_tab_category_top_designs,
                CachePolicy.CHECK_ONCE_PER_DAY_USE_HEAD),
        /**
         * Max age 0, so every load of this tab revalidates with HEAD, while the other tabs reuse
         * the cache for up to a day.
         */
        JUST_IN("just-in", R.string.web_gallery_tab_category_just_in,
                CachePolicy.CHECK_ALWAYS_USE_HEAD),
        EDITORS_PICK("editors-pick", R.string.web_gallery_tab_category_editors_pick,
                CachePolicy.CHECK_ONCE_PER_DAY_USE_HEAD);

        public ContentLoader.CachePolicy cachePolicy;
        private String urlSuffix;
        private final int titleResId;

        TabCategory(String urlSuffix, int titleResId, CachePolicy cachePolicy) {
            this.urlSuffix = urlSuffix;
            this.titleResId = titleResId;
            this.cachePolicy = cachePolicy;
        }
    }

    /**
     * Implemented by the activity that hosts GalleryPageFragment.
     */
    public interface UserIdProvider {
        long getGalleryUserId();
    }
}
