package net.garvotec.android.commons.utils;

import android.content.res.Resources;

public class StringUtils {

    /**
     * Looks up the label at the same index as the matching value; a null or unmatched value gives
     * an empty string.
     */
    public static CharSequence titleFromArray(String fontSize, Resources resources, int fontsizekey, int fontsizevalue) {
        String[] fontSizes;
        if (fontSize != null) {
            fontSizes = resources.getStringArray(fontsizekey);
            String[] fontSizeLabels = resources.getStringArray(fontsizevalue);

            // Assumes the label array is at least as long as the value array; the first match
            // wins.
            for (int i = 0; i < fontSizes.length; i++) {
                if (fontSizes[i].equals(fontSize)) {
                    return fontSizeLabels[i];
                }
            }
            return "";
        } else {
            return "";
        }
    }
}
