/*
 * Builds a color from the red, green and blue of one color and the alpha of another; for example,
 * 0xFFFF0000 with alpha from 0x80000000 gives 0x80FF0000.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.graphics.Color;

public class ColorUtils {

    public static int withAlphaFrom(int sourceColor, int colorWithAlpha) {
        return Color.argb(Color.alpha(colorWithAlpha), Color.red(sourceColor), Color.green(sourceColor), Color.blue(sourceColor));
    }
}
