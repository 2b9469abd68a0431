/*
 * Minimal AdapterView passed as the parent argument of onItemClick when DesignsListAdapter reports
 * a click on one of the two cells in a row. Only getItemAtPosition works, and it forwards to the
 * adapter's getItem with the flat design index. getAdapter, setAdapter, getSelectedView and
 * setSelection all throw UnsupportedOperationException, so click listeners must not call them.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class FakeAdapterView extends AdapterView {
    final DesignsListAdapter.DesignClickListener owner;
    final DesignsListAdapter designsAdapter;

    FakeAdapterView(DesignsListAdapter.DesignClickListener owner, Context context, DesignsListAdapter designsAdapter) {
        super(context);
        this.owner = owner;
        this.designsAdapter = designsAdapter;
    }

    @Override
    public Adapter getAdapter() {
        // Goes through getDesignsAdapter, which always throws.
        return getDesignsAdapter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setDesignsAdapter((DesignsListAdapter) adapter);
    }

    public DesignsListAdapter getDesignsAdapter() {
        throw new UnsupportedOperationException("This is fake AdapterView. getAdapter() should never be called.");
    }

    public void setDesignsAdapter(DesignsListAdapter adapter) {
        throw new UnsupportedOperationException("This is fake AdapterView. setAdapter() should never be called.");
    }

    @Override
    public View getSelectedView() {
        throw new UnsupportedOperationException("This is fake AdapterView. getSelectedView() should never be called.");
    }

    @Override
    public void setSelection(int i) {
        throw new UnsupportedOperationException("This is fake AdapterView. setSelection() should never be called.");
    }

    @Override
    public Object getItemAtPosition(int i) {
        // Uses ArrayAdapter.getItem on the flat list, so index 5 is the sixth design, not a row.
        return designsAdapter.getItem(i);
    }
}
