/*
 * Spells the number in uppercase words followed by " PERCENT". The alternate form is the same
 * text.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.NumberWords;

final class PercentWordUpperFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return NumberWords.toWords(number).toUpperCase() + " PERCENT";
    }
}
