/*
 * Refreshes the web gallery view whenever the pager selects a new page. Scroll offsets and
 * scroll-state changes are ignored, so a drag alone triggers no update.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final WebGalleryActivity activity;

    GalleryPageChangeListener(WebGalleryActivity webGalleryActivity) {
        this.activity = webGalleryActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.updateView();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
