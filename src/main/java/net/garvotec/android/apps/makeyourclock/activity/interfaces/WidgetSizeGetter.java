/*
 * Supplies a WidgetSize value to callers through a single getter.
 */
package net.garvotec.android.apps.makeyourclock.activity.interfaces;

import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

public interface WidgetSizeGetter {
    WidgetSize getWidgetSize();
}
