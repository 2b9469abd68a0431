/*
 * Opens the download activity for a gallery URL when the view is clicked, passing the parsed URL
 * as the intent data, then finishes the current activity.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.ItemDownloadActivity;

class DownloadClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;
    final String url;

    DownloadClickListener(ItemDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent openDownloadActivity = new Intent(fragment.getActivity(), ItemDownloadActivity.class);
        openDownloadActivity.setData(Uri.parse(url));
        fragment.getActivity().startActivity(openDownloadActivity);
        // Finishing right after starting the download activity removes the detail screen from the
        // back stack, so back navigation does not return to it.
        fragment.getActivity().finish();
    }
}
