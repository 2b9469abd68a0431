/*
 * Click handler that opens font management in the full version and shows the pro-only dialog
 * otherwise.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.dialogs.ProOnlyDialog;

class FontManagerClickListener implements View.OnClickListener {
    final ElementEditorBinder binder;

    FontManagerClickListener(ElementEditorBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // The version check runs on every click, so the limited version never starts the font
        // screen from here.
        if (MakeYourClockApp.isFullVersion()) {
            Intent intent = new Intent(binder.editor.activity, FontManagementActivity.class);
            // Request code 10 marks this launch when its result returns to the activity.
            binder.editor.activity.startActivityForResult(intent, 10);
        } else {
            ProOnlyDialog.showProOnlyDialog(binder.editor.activity);
        }
    }
}
