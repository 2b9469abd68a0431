/*
 * Resets the picker to fully transparent.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ResetButtonBinder binder;

    ResetClickListener(ResetButtonBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        // alpha is zeroed first, so later channel edits, which read activity.alpha, keep the
        // transparent alpha instead of the previous one.
        binder.activity.alpha = 0;
        binder.activity.setColor(Color.TRANSPARENT);
    }
}
