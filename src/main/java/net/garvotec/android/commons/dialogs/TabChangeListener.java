/*
 * Switches the picker between HSV and RGB mode when the tab changes, then refreshes the preview.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final ColorPickerActivity activity;

    TabChangeListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // notifying stays false while the mode switches, so seek-bar changes fired in the meantime
        // only redraw and do not rewrite activity.color.
        activity.notifying = false;

        // Tab ids other than "hsv" and "rgb" leave the mode as it is.
        if (tabId.equals("hsv")) {
            activity.setHsvMode();
        } else if (tabId.equals("rgb")) {
            activity.setRgbMode();
        }

        activity.updatePreview(activity.color);
        activity.notifying = true;
    }
}
