/*
 * Answers screen questions for layout choices, using either the default display's pixel size or
 * the configuration's screen-size bits.
 */
package net.garvotec.android.commons.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {


    /**
     * Both sides must be at most 320 px, so a 320x480 display is not small.
     */
    public static boolean isSmallScreen(Context ctx) {
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth() <= 320 && display.getHeight() <= 320;
    }

    public static boolean isLargeScreen(Resources resources) {
        // LARGE and any larger size bucket both count as large.
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(Context ctx) {
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // A square display counts as not landscape.
        return display.getWidth() > display.getHeight();
    }
}
