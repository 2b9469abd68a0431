/*
 * Closes the day-dream configuration activity when its save-and-close preference fires, reaching
 * the activity through the setup listener that created this object.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.commons.preferences.SaveAndClosePreference;

class DayDreamSaveAndCloseListener implements SaveAndClosePreference.OnSaveAndCloseListener {
    final DayDreamSetupListener setupListener;

    DayDreamSaveAndCloseListener(DayDreamSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onSaveAndClose() {
        // Only finishes the activity; unlike the widget configuration listener, nothing is saved
        // here.
        setupListener.activity.finish();
    }
}
