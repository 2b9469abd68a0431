/*
 * Delete button handler for a font row. It asks for confirmation in an OK dialog on the row's
 * activity. The confirm listener gets this object and reads the activity and font from it.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.fonts.FontEntry;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

class FontDeleteClickListener implements View.OnClickListener {
    final FontManagementActivity.FontRow owner;
    final FontEntry font;

    FontDeleteClickListener(FontManagementActivity.FontRow owner, FontEntry font) {
        this.owner = owner;
        this.font = font;
    }

    @Override
    public void onClick(View view) {
        // Nothing is removed here; deletion happens only when OK is pressed.
        DialogUtils.showOkDialog(owner.activity, R.string.font_management_activity_delete_font_title, R.string.font_management_activity_delete_font_body, new FontDeleteConfirmListener(this));
    }
}
