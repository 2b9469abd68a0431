/*
 * Forwards page selection in the detail pager to the activity's onPageChanged. Scroll offsets and
 * scroll state changes are ignored.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.support.v4.view.ViewPager;

class ItemDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final ItemDetailActivity activity;

    ItemDetailPageChangeListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.onPageChanged();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
