/*
 * Confirm callback that opens the editor from the configure activity for the currently chosen
 * widget size.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class EditorLaunchCallback implements DialogUtils.OkCallback {
    final ConfigureStartupListener listener;

    EditorLaunchCallback(ConfigureStartupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent(listener.activity, EditorActivity.class);
        // The size is passed as its string form under the key "widget.size".
        intent.putExtra("widget.size", listener.activity.getWidgetSize().toString());
        // Request code 33 identifies this launch when its result returns to the configure
        // activity.
        listener.activity.startActivityForResult(intent, 33);
    }
}
