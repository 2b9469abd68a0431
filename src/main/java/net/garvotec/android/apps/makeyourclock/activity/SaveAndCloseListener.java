/*
 * Handles the widget configuration screen's save-and-close button. It saves the settings first so
 * they are written before the activity finishes.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.commons.preferences.SaveAndClosePreference;

class SaveAndCloseListener implements SaveAndClosePreference.OnSaveAndCloseListener {
    final ConfigureActivity activity;

    SaveAndCloseListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveAndClose() {
        activity.saveSettings();
        activity.finish();
    }
}
