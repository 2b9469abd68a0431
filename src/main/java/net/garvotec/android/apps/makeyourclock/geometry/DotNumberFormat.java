/*
 * Writes the decimal number with a trailing dot, so 7 gives "7.".
 */
package net.garvotec.android.apps.makeyourclock.geometry;

final class DotNumberFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return Integer.toString(number) + ".";
    }

    @Override
    String formatAlt(int number) {
        return TextAlignment.NUMBER_LEADING_ZERO_DOT.formatAlt(number);
    }
}
