/*
 * Keeps the design id and email captured when the confirmation dialog was shown, and starts the
 * ownership check with them once the user presses OK.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class OwnershipDialogCallback implements DialogUtils.OkCallback {

    final ItemDetailFragment fragment;
    final long designId;
    final String email;

    OwnershipDialogCallback(ItemDetailFragment fragment, long designId, String email) {
        this.fragment = fragment;
        this.designId = designId;
        this.email = email;
    }

    @Override
    public void onOk() {
        // OwnershipCheckTask is an inner class of the fragment, so it must be created through the
        // fragment instance.
        fragment.new OwnershipCheckTask(fragment.getActivity(), designId, email).execute();
    }
}
