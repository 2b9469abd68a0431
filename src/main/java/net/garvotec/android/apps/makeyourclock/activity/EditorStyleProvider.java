package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.activity.panels.ElementProvider;
import net.garvotec.android.apps.makeyourclock.model.types.WidgetSize;

/**
 * Exposes the activity's current widget size to the panels.
 */
class EditorStyleProvider implements ElementProvider {
    final EditorActivity activity;

    EditorStyleProvider(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public WidgetSize getWidgetSize() {
        return activity.widgetSize;
    }
}
