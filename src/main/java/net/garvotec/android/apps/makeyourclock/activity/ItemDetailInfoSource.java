/*
 * Lets the share code read the detail activity's design id and name. Both are read from the
 * activity's fields at each call, so later changes show up.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.activity.actions.ShareRequestSender;

class ItemDetailInfoSource implements ShareRequestSender.DesignIdentitySource {
    final ItemDetailActivity activity;

    ItemDetailInfoSource(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public long getDesignId() {
        return activity.designId;
    }

    @Override
    public String getDesignName() {
        return activity.designName;
    }
}
