/*
 * Pads single digits with a zero and appends a dot, so 4 becomes "04.".
 */
package net.garvotec.android.apps.makeyourclock.geometry;

final class LeadingZeroDotFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return TextAlignment.padNumber(number) + ".";
    }
}
