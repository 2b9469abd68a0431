/*
 * Appends a percent sign to the decimal number, so 45 gives "45%".
 */
package net.garvotec.android.apps.makeyourclock.geometry;

final class PercentFormat extends NumberFormatter {
    @Override
    public String format(int number) {
        return Integer.toString(number) + "%";
    }
}
