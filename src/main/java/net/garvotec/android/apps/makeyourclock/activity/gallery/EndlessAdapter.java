/*
 * Presents the wrapped adapter's rows plus one trailing pending row while more pages may exist.
 * Binding that row starts at most one AppendTask. The task calls canLoadMore off the UI thread,
 * then on the UI thread runs appendPage, keeps or drops the pending row by the result and
 * refreshes the list. A data-set observer forwards changes of the wrapped adapter so these rows
 * follow it.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter and adds a pending row at its end; when that row is shown, the next page is
 * loaded in the background (canLoadMore) and appended on the UI thread (appendPage).
 */
public abstract class EndlessAdapter extends BaseAdapter {

    private final ListAdapter wrapped;
    /**
     * Once canLoadMore returns false this becomes false, and nothing in this class sets it back,
     * so the pending row is gone for good.
     */
    private boolean keepOnAppending = true;
    /**
     * Stops a second AppendTask from starting while the pending row is bound again during a load.
     */
    private boolean loading;

    public EndlessAdapter(ListAdapter wrapped) {
        this.wrapped = wrapped;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    protected abstract View newView(ViewGroup parent);

    /** Runs in the background: loads the next page and tells whether another may follow. */
    protected abstract boolean canLoadMore();

    protected abstract void appendPage();

    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getCount() {
        // For 20 wrapped rows this gives 21 while more may follow and 20 once loading has ended.
        return wrapped.getCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < wrapped.getCount() ? wrapped.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One extra type is counted for the pending row; it reports IGNORE_ITEM_VIEW_TYPE, so its
        // view is never recycled.
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) {
            return wrapped.getView(position, convertView, parent);
        }
        if (!loading) {
            loading = true;
            new AppendTask().execute();
        }
        // Every bind of the pending row gets a fresh view from newView, since that type is not
        // recycled.
        return newView(parent);
    }

    private class AppendTask extends AsyncTask<Object, Object, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            return canLoadMore();
        }

        @Override
        protected void onPostExecute(Boolean more) {
            // The new rows are appended before keepOnAppending changes, so one
            // notifyDataSetChanged shows both the new rows and any removal of the pending row.
            appendPage();
            keepOnAppending = more;
            loading = false;
            notifyDataSetChanged();
        }
    }
}
