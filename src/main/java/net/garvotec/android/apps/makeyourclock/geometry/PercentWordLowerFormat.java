/*
 * Spells the number in words, lowercases them and appends " percent". The alternate form is the
 * same text.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.NumberWords;

final class PercentWordLowerFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return NumberWords.toWords(number).toLowerCase() + " percent";
    }
}
