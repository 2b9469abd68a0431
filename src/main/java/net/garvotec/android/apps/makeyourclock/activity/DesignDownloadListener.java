/*
 * Handles the design picker's positive button by asking the configure activity, reached through
 * the owning picker listener, to download more designs.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class DesignDownloadListener implements DialogInterface.OnClickListener {

    final DesignPickerClickListener owner;

    DesignDownloadListener(DesignPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.activity.downloadDesigns();
    }
}
