/*
 * On click, reports RESULT_CANCELED to the caller and closes the activity.
 */
package net.garvotec.android.commons.dialogs;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CancelButtonBinder binder;

    CancelClickListener(CancelButtonBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        // The result is set before finish so that the caller receives it when the activity closes.
        binder.activity.setResult(Activity.RESULT_CANCELED);
        binder.activity.finish();
    }
}
