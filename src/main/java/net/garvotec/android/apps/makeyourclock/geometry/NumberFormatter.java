package net.garvotec.android.apps.makeyourclock.geometry;

/**
 * Subclasses must implement format. formatAlt defaults to format unless a subclass overrides it.
 */
abstract class NumberFormatter {

    /**
     * Format number as an alternate.
     *
     * @param number number to format
     * @return alternative representation if available otherwise {@link #format(int)}.
     */
    String formatAlt(final int number) {
        return format(number);
    }

    /**
     * Format number.
     *
     * @param number number to format
     * @return formatted number
     */
    abstract String format(final int number);

}
