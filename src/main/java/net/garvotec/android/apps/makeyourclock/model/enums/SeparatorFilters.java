/*
 * Holds the two shared SeparatorFilter instances that NumberFormatting constants choose between.
 * One passes the separator through, and the other replaces any separator with a single space.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

public class SeparatorFilters {

    public static NumberFormatting.SeparatorFilter DEFAULT_FILTER = new NumberFormatting.SeparatorFilter() {
        @Override
        public String format(String separator) {
            return separator;
        }
    };

    public static NumberFormatting.SeparatorFilter SEPARATOR_SWALLOWING_FILTER = new NumberFormatting.SeparatorFilter() {
        @Override
        public String format(String separator) {
            // Ignores the input, so ":" between hour and minute words becomes " ".
            return " ";
        }
    };
}
