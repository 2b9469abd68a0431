/*
 * Turns a stored value into its display label by using two parallel string arrays.
 */
package net.garvotec.android.commons.utils;

import android.content.res.Resources;

public class StringUtils {

    public static CharSequence titleFromArray(String value, Resources resources, int valuesArrayId, int labelsArrayId) {
        String[] values;
        if (value != null) {
            values = resources.getStringArray(valuesArrayId);
            String[] labels = resources.getStringArray(labelsArrayId);

            // The first matching value wins and gives the label at the same index. For example,
            // values {"a","b"} with labels {"A","B"} turn "b" into "B". Null or unmatched input
            // returns "".
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(value)) {
                    return labels[i];
                }
            }
            return "";
        } else {
            return "";
        }
    }
}
