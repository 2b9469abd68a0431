/*
 * Scrolls the holder's scroll view to its bottom when run.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

class ScrollDownRunnable implements Runnable {
    final EditorActivity.ScrollHolder activity;

    ScrollDownRunnable(EditorActivity.ScrollHolder activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
