package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.activity.interfaces.WidgetSizeGetter;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

/**
 * Supplies the editor activity's widget size to code expecting a WidgetSizeGetter. The field is
 * read on each call, so later size changes show through.
 */
class EditorStyleProvider implements WidgetSizeGetter {
    final EditorActivity activity;

    EditorStyleProvider(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public WidgetSize getWidgetSize() {
        return activity.widgetSize;
    }
}
