/*
 * Decides once, by checking whether the package name contains ".tablet", whether this is the
 * tablet edition, and caches the widget size list for that edition. Both methods are static
 * synchronized and share one class-wide lock, and the Context from the first call fixes both
 * values.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;

import net.garvotec.android.apps.makeyourclock.model.enums.WidgetSize;

/**
 * Class to store some tablet related configuration data like "what package am I running?"
 */
public class TabletEditionConfig {

    private static boolean tabletEdition = false;
    private static WidgetSize[] widgetSizes = null;
    private static boolean initialized = false;

    public static synchronized boolean isTabletEdition(Context context) {
        if (!initialized) {
            tabletEdition = context.getPackageName().contains(".tablet");
            initialized = true;
        }
        return tabletEdition;
    }

    /**
     * Every call returns the same cached array, so a change that one caller makes to it is seen by
     * all later callers.
     */
    public static synchronized WidgetSize[] widgetSizes(Context context) {
        if (widgetSizes == null) {
            if (isTabletEdition(context)) {
                widgetSizes = WidgetSize.tabletValues();
            } else {
                widgetSizes = WidgetSize.phoneValues();
            }
        }
        return widgetSizes;
    }



}
