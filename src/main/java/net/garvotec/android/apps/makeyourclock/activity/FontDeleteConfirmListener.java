/*
 * Runs when a font deletion is confirmed. It removes the font from the activity's font store and
 * refreshes the list.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class FontDeleteConfirmListener implements DialogUtils.OkCallback {
    final FontDeleteClickListener parent;

    FontDeleteConfirmListener(FontDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        // The font is removed by its path.
        parent.owner.activity.fonts.removeFont(parent.font.path);
        // The adapter is notified after removal so the list redraws without the deleted row.
        parent.owner.activity.adapter.notifyDataSetChanged();
    }

}
