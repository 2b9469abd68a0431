/*
 * Spells numbers in uppercase words.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.NumberWords;

final class WordsUpperFormat extends NumberFormatter {
    @Override
    String format(int number) {
        return NumberWords.toWords(number).toUpperCase();
    }

    @Override
    public String formatAlt(int number) {
        if (number == 0) {
            return "O'CLOCK";
        } else if (number < 10) {
            return "OH " + format(number);
        } else {
            return format(number);
        }
    }
}
