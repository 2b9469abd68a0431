/*
 * Forwards a click to the fragment's ownership check, which either asks for confirmation or opens
 * sharing when no email is stored.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.view.View;

class OwnershipClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    OwnershipClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkOwnership();
    }
}
