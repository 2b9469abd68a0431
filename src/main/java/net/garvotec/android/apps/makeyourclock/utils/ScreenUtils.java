package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

/**
 * Results are cached in static fields for the life of the process, so later changes to the package
 * name or screen width are not picked up.
 */
public class ScreenUtils {

    private static boolean tabletChecked = false;
    private static boolean tablet = false;
    private static WidgetSize[] clockSizes = null;

    /**
     * Detects from the package name whether the tablet build of the application is installed.
     *
     * @param context used to read the package name
     * @return true for tablet false otherwise
     */
    public static synchronized boolean isTablet(final Context context) {
        if (!tabletChecked) {
            tablet = context.getPackageName().contains(".tablet");
            tabletChecked = true;
        }
        return tablet;
    }

    /**
     * Computed once on the first call; only tablets pass the screen width, phones always get sizes
     * built with a width of 0.
     */
    public static synchronized WidgetSize[] getClockSizes(final Context context) {
        if (clockSizes == null) {
            if (isTablet(context)) {
                clockSizes = WidgetSize.getAvailableSizes(true, getScreenWidthDp(context));
            } else {
                clockSizes = WidgetSize.getAvailableSizes(false, 0);
            }
        }
        return clockSizes;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp with truncation, e.g. 1080 px at density 3.0 gives 360 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }

}
