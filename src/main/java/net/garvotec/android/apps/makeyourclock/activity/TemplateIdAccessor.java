/*
 * Lets the shared you-may-also-like logic read and write its next deadline through AppPreferences.
 * The value is kept there, not in the base class. Each getter and setter forwards directly to the
 * matching preference.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.commons.activity.YouMayLikeAlsoActivity;

final class TemplateIdAccessor extends YouMayLikeAlsoActivity.DeadlineStorage {

    final AppPreferences appSettings;

    TemplateIdAccessor(AppPreferences appSettings) {
        this.appSettings = appSettings;
    }

    @Override
    public long getDeadline() {
        return appSettings.getNextYouMayAlsoLikeDeadline();
    }

    @Override
    public void setDeadline(long l) {
        appSettings.setNextYouMayAlsoLikeDeadline(l);
    }
}
