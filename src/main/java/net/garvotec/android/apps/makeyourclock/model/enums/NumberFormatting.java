/*
 * Each constant turns a number into display text by delegating to its own FormatNumberCallback. It
 * also pairs that callback with a SeparatorFilter, which decides what text sits between formatted
 * parts. Callers use formatNumber for values, formatMinutes for the minute part of a time and
 * formatSeparator for the joining text, and getResourceId supplies the spinner label. Some
 * constants hand minute formatting to another constant's callback, so related styles render
 * minutes alike. The two word-based styles use the separator-swallowing filter, so their parts are
 * joined by a space.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import net.garvotec.android.apps.makeyourclock.utils.DecimalToRomanNumbersConverter;
import net.garvotec.android.apps.makeyourclock.utils.EnglishNumberToWords;
import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.commons.R;

public enum NumberFormatting implements SpinnerEnumDataUtils.ResourceIdProvider {
    NUMBER(R.string.editor_number_representation_number, new FormatNumberCallback() {
        @Override
        public String format(int number) {
            return Integer.toString(number);
        }

        @Override
        public String format(double number) {
            // Two decimals with a minimum width of two, e.g. 3.14159 becomes "3.14"; the decimal
            // mark follows the default locale.
            return String.format("%2.2f", number);
        }

        @Override
        String formatMinutes(int minutes) {
            // Minutes go through NUMBER_LEADING_ZERO's callback, so both constants render minutes
            // identically. The reference is resolved only at call time, after all constants exist.
            return NUMBER_LEADING_ZERO.formatMinutes(minutes);
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    NUMBER_DOT(R.string.editor_number_representation_number_followed_by_dot, new FormatNumberCallback() {
        @Override
        public String format(int number) {
            return Integer.toString(number) + ".";
        }

        @Override
        String formatMinutes(int minutes) {
            // Same idea as NUMBER: minutes take the leading-zero-with-dot form.
            return NUMBER_LEADING_ZERO_DOT.formatMinutes(minutes);
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    NUMBER_LEADING_ZERO(R.string.editor_number_representation_number_leading_zero, new FormatNumberCallback() {
        @Override
        public String format(int number) {
            return formatIntegerWithLeadingZero(number);
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    NUMBER_LEADING_ZERO_DOT(R.string.editor_number_representation_number_leading_zero_followed_by_dot, new FormatNumberCallback() {
        @Override
        public String format(int number) {
            return formatIntegerWithLeadingZero(number) + ".";
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    ROMAN_NUMBER(R.string.editor_number_representation_roman_number, new FormatNumberCallback() {
        @Override
        public String format(int value) {
            return DecimalToRomanNumbersConverter.int2roman(value);
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    ROMAN_NUMBER_DOT(R.string.editor_number_representation_roman_number_followed_by_dot, new FormatNumberCallback() {
        @Override
        public String format(int value) {
            return DecimalToRomanNumbersConverter.int2roman(value) + ".";
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    WORDS_LOWER_CASE(R.string.editor_number_representation_words_lower_case, new FormatNumberCallback() {
        @Override
        public String format(int value) {
            return EnglishNumberToWords.convert(value);
        }

        @Override
        String formatMinutes(int minutes) {
            // Worked cases: 0 gives "o'clock"; 7 gives "oh " followed by the lowercased words for
            // 7; 25 falls through to format.
            return minutes == 0 ? "o'clock" : minutes < 10 ? "oh " + EnglishNumberToWords.convert(minutes).toLowerCase() : format(minutes);
        }
    }, SeparatorFilters.SEPARATOR_SWALLOWING_FILTER),
    WORDS_UPPER_CASE(R.string.editor_number_representation_words_upper_case, new FormatNumberCallback() {
        @Override
        String format(int value) {
            return EnglishNumberToWords.convert(value).toUpperCase();
        }

        @Override
        public String formatMinutes(int minutes) {
            // No extra toUpperCase is needed here because format already uppercases. 0 gives
            // "O'CLOCK" and 5 gives "OH " plus the words.
            return minutes == 0 ? "O'CLOCK" : minutes < 10 ? "OH " + format(minutes) : format(minutes);
        }
    }, SeparatorFilters.SEPARATOR_SWALLOWING_FILTER),
    PERCENT(R.string.editor_number_representation_percent, new FormatNumberCallback() {
        @Override
        public String format(int number) {
            return Integer.toString(number) + "%";
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    PERCENT_WORD_UPPERCASE(R.string.editor_number_representation_percent_as_word_uppercase, new FormatNumberCallback() {
        @Override
        public String format(int number) {
            return EnglishNumberToWords.convert(number).toUpperCase() + " PERCENT";
        }
    }, SeparatorFilters.DEFAULT_FILTER),
    PERCENT_WORD_LOWERCASE(R.string.editor_number_representation_percent_as_word_lowercase, new FormatNumberCallback() {
        @Override
        public String format(int number) {
            return EnglishNumberToWords.convert(number).toLowerCase() + " percent";
        }
    }, SeparatorFilters.DEFAULT_FILTER);

    /**
     * Pads magnitudes below ten to two digits and keeps the minus sign in front: 7 gives "07", -7
     * gives "-07", and -12 and 123 stay "-12" and "123". The negative branch pads the absolute
     * value so the zero lands after the sign.
     */
    private static String formatIntegerWithLeadingZero(int value) {
        String result;
        if (value < 0) {
            int absValue = Math.abs(value);
            if (absValue < 10) {
                result = "-0" + absValue;
            } else {
                result = Integer.toString(value);
            }
        } else {
            result = (value < 10 ? "0" : "") + Integer.toString(value);
        }
        return result;
    }

    private int resourceId;
    private FormatNumberCallback formatNumberCallback;
    /**
     * Shared singleton from SeparatorFilters; it decides the joining text instead of the caller.
     */
    private SeparatorFilter separatorFilter;

    NumberFormatting(int resourceId, FormatNumberCallback formatNumberCallback, SeparatorFilter separatorFilter) {
        this.resourceId = resourceId;
        this.formatNumberCallback = formatNumberCallback;
        this.separatorFilter = separatorFilter;
    }

    @Override
    public int getResourceId() {
        return resourceId;
    }


    /**
     * Only NUMBER overrides the double variant in this file; the other constants use whatever
     * FormatNumberCallback provides.
     */
    public String formatNumber(double number) {
        return formatNumberCallback.format(number);
    }

    public String formatNumber(int number) {
        return formatNumberCallback.format(number);
    }

    public String formatMinutes(int minutes) {
        return formatNumberCallback.formatMinutes(minutes);
    }

    /**
     * For DEFAULT_FILTER this returns the separator unchanged, and for the words styles it returns
     * a single space whatever is passed.
     */
    public String formatSeparator(String separator) {
        return separatorFilter.format(separator);
    }


    /**
     * Implemented by the two constants in SeparatorFilters.
     */
    static interface SeparatorFilter {
        String format(String separator);
    }
}
