/*
 * Writes the number as a Roman numeral followed by a dot. The alternate form is identical.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.RomanNumerals;

final class RomanDotNumberFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return RomanNumerals.toRoman(number) + ".";
    }
}
