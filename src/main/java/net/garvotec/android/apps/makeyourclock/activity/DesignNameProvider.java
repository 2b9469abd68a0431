package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.listeners.NameProvider;

/**
 * Gives the picker the name of the current day dream template.
 */
class DesignNameProvider implements NameProvider {
    final DayDreamPreviewClickListener previewListener;

    DesignNameProvider(DayDreamPreviewClickListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public String getName() {
        return previewListener.activity.preferences.getDayDreamTemplateName();
    }
}
