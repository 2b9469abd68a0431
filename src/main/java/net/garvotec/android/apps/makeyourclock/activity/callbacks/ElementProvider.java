/*
 * Declares a callback through which a caller obtains the current widget size.
 */
package net.garvotec.android.apps.makeyourclock.activity.callbacks;

import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

public interface ElementProvider {
    WidgetSize getWidgetSize();
}
