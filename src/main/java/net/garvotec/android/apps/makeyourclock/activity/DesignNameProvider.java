/*
 * Supplies the design picker with the current day-dream template name, read from the activity's
 * preferences through the preview click listener that owns this provider.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;

class DesignNameProvider implements DocumentNameGetter {
    final DayDreamPreviewClickListener previewListener;

    DesignNameProvider(DayDreamPreviewClickListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public String getDocumentName() {
        return previewListener.activity.preferences.getDayDreamTemplateName();
    }
}
