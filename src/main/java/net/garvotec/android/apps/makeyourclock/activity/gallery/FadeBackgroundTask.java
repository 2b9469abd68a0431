/*
 * Restores a view's saved background drawable about 50 ms after a click flash. The delay is a
 * sleep on AsyncTask's background thread, and the drawable is put back in onPostExecute, which
 * runs on the UI thread.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

class FadeBackgroundTask extends AsyncTask {
    final DesignsListAdapter.DesignClickListener owner;
    final View view;
    final Drawable drawable;

    FadeBackgroundTask(DesignsListAdapter.DesignClickListener owner, View view, Drawable drawable) {
        this.owner = owner;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // An interruption only shortens the wait; the background is restored either way.
            Thread.sleep(50);
        } catch (InterruptedException ignored) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        view.setBackgroundDrawable(drawable);
    }
}
