/*
 * Writes the number as a Roman numeral with no dot. The alternate form is identical.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.RomanNumerals;

final class RomanNumberFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return RomanNumerals.toRoman(number);
    }
}
