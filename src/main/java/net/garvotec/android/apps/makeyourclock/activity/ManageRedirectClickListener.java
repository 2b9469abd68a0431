/*
 * Sends the user from the web gallery to the manage screen when a dialog button is pressed.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ManageRedirectClickListener implements DialogInterface.OnClickListener {
    final WebGalleryActivity activity;

    ManageRedirectClickListener(WebGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, ManageActivity.class);
        activity.startActivity(intent);
        // The gallery finishes right after starting the manage screen, so pressing back from there
        // does not return to it.
        activity.finish();
    }
}
