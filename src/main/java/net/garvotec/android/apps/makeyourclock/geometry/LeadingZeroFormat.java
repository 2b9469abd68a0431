/*
 * Pads single-digit numbers with a zero, so 4 gives "04" and -4 gives "-04".
 */
package net.garvotec.android.apps.makeyourclock.geometry;

final class LeadingZeroFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return TextAlignment.padNumber(number);
    }
}
