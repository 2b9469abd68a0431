/*
 * Runs when a design is picked for the day dream: it saves the name as the day dream's design and
 * redraws the configuration screen's preview, reaching the activity through the click listener
 * that created it.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;

/**
 * Stores the design picked for the day dream and shows it in the preview.
 */
class DayDreamDesignCallback implements OnDocumentNameChangedListener {
    final DayDreamPreviewClickListener listener;

    DayDreamDesignCallback(DayDreamPreviewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void documentNameChanged(String documentName) {
        listener.activity.preferences.setDayDreamTemplateName(documentName);
        DayDreamConfigActivity.configurePreview(listener.activity, listener.activity.previewPreference);
    }
}
