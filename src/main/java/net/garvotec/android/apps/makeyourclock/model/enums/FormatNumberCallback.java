/*
 * Number formatter whose double and minute overloads both pass their value to one abstract int
 * format.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

abstract class FormatNumberCallback {
    String format(double number) {
        // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        return format((int) number);
    }

    String formatMinutes(int minutes) {
        return format(minutes);
    }

    abstract String format(int number);
}
