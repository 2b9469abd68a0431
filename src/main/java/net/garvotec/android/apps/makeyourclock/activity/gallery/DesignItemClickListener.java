/*
 * Opens the detail screen for a tapped design and passes its metadata and cached JSON as intent
 * extras.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import net.garvotec.android.apps.makeyourclock.activity.ItemDetailActivity;

class DesignItemClickListener implements AdapterView.OnItemClickListener {

    final DesignsListFragment fragment;

    DesignItemClickListener(DesignsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The cast expects the list to return DesignInfo items.
            DesignInfo item = (DesignInfo) parent.getItemAtPosition(position);
            // Taps on loading and error placeholders are ignored.
            if (item != null && item.isReady()) {
                final FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, ItemDetailActivity.class);
                intent.putExtra("design.id", item.getId());
                intent.putExtra("design.authorId", item.getAuthorId());
                intent.putExtra("design.lastUpdatedOn", item.getLastUpdated());
                intent.putExtra("design.name", item.getName());
                intent.putExtra("design.description", item.getDescription());
                intent.putExtra("design.author", item.getAuthor());
                // The finish-after-save flag is added only when the host activity provides it.
                if (fragment.getActivity() instanceof DesignsListFragment.FinishAfterSaveProvider) {
                    intent.putExtra("finish.after.firstSave", (((DesignsListFragment.FinishAfterSaveProvider) fragment.getActivity()).shouldFinishAfterSave()));
                }
                // The JSON comes from ContentLoader's cache file for this id.
                intent.putExtra("jsonContent", fragment.getCache().getJson(item.getId()));
                // pendingLaunch is set only while run executes and is cleared right after.
                fragment.pendingLaunch = new ItemDetailLauncher(this, activity, intent);
                fragment.pendingLaunch.run();
                fragment.pendingLaunch = null;
            }
        } catch (IndexOutOfBoundsException e) {
            // Taps at positions outside the adapter, which getItemAtPosition reports with
            // IndexOutOfBoundsException, are logged and dropped.
            Log.w("MakeYourClock", "Error getting item at position " + position);
        }
    }
}
