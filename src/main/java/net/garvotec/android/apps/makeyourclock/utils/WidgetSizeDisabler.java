/*
 * Uses PackageManager to disable the widget component of each WidgetSize missing from the sizes
 * that ScreenUtils.getClockSizes returns, with DONT_KILL_APP so the app process keeps running.
 * Sizes in that list are left untouched, not re-enabled. A failure on one size is logged and the
 * loop moves on to the next. Any other failure is logged by the outer catch, so nothing reaches
 * the caller.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

/**
 * Appwidget size disabler implementation. Disables the widget components of all sizes
 * that are not among the clock sizes supported for this application.
 */
public class WidgetSizeDisabler {
    public static void disableOversizedWidgets(Application application) {
        try {
            final PackageManager packageManager = application.getPackageManager();
            final WidgetSize[] clockSizes = ScreenUtils.getClockSizes(application);
            for (final WidgetSize widgetSize : WidgetSize.values()) {
                if (!containsSize(widgetSize, clockSizes)) {
                    try {

                        // Each size supplies its own widget class, so disabling that component
                        // affects only that size.
                        final ComponentName componentName = new ComponentName(application, widgetSize.getWidgetClass());
                        packageManager.setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        Log.i("MakeYourClock", "Disabling size " + widgetSize);
                    } catch (Exception e) {
                        Log.w("MakeYourClock", "Error disabling widget for size " + widgetSize, e);
                    }
                }
            }
        } catch (Throwable t) {
            Log.w("MakeYourClock", "Error disabling too big widgets", t);
        }
    }

    /**
     * Does a linear scan over clockSizes. An empty array makes every size count as missing, so all
     * sizes get disabled.
     */
    private static boolean containsSize(WidgetSize size, WidgetSize[] clockSizes) {
        boolean found = false;
        for (final WidgetSize widgetSize : clockSizes) {
            if (widgetSize == size) {
                found = true;
                break;
            }
        }
        return found;
    }
}
