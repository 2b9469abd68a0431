/*
 * Spells numbers in words.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.NumberWords;

final class WordsLowerFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return NumberWords.toWords(number);
    }

    /**
     * The alternate form reads like a clock. 0 gives "o'clock", any value below 10 (negatives
     * included) gives "oh " plus the lowercased word, and values of 10 and above give the plain
     * words.
     */
    @Override
    String formatAlt(int number) {
        if (number == 0) {
            return "o'clock";
        } else if (number < 10) {
            return "oh " + NumberWords.toWords(number).toLowerCase();
        } else {
            return format(number);
        }
    }

}
