/*
 * Enumerates the ways a number is turned into text. Each entry pairs a label resource with a
 * NumberFormatter, which supplies the normal and alternate forms, and with a Transform that is
 * applied to separate text. format, formatAlt and transform simply delegate to these. The two word
 * styles use the space transform, and every other style passes text through unchanged.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.ResourceIdProvider;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Ways of representing a number as text.
 */
public enum TextAlignment implements ResourceIdProvider {
    NUMBER(R.string.editor_number_representation_number, new PlainNumberFormat(), Transforms.identityTransform),
    NUMBER_DOT(R.string.editor_number_representation_number_followed_by_dot, new DotNumberFormat(), Transforms.identityTransform),
    NUMBER_LEADING_ZERO(R.string.editor_number_representation_number_leading_zero, new LeadingZeroFormat(), Transforms.identityTransform),
    NUMBER_LEADING_ZERO_DOT(R.string.editor_number_representation_number_leading_zero_followed_by_dot, new LeadingZeroDotFormat(), Transforms.identityTransform),
    ROMAN_NUMBER(R.string.editor_number_representation_roman_number, new RomanNumberFormat(), Transforms.identityTransform),
    ROMAN_NUMBER_DOT(R.string.editor_number_representation_roman_number_followed_by_dot, new RomanDotNumberFormat(), Transforms.identityTransform),
    WORDS_LOWER_CASE(R.string.editor_number_representation_words_lower_case, new WordsLowerFormat(), Transforms.spaceTransform),
    WORDS_UPPER_CASE(R.string.editor_number_representation_words_upper_case, new WordsUpperFormat(), Transforms.spaceTransform),
    PERCENT(R.string.editor_number_representation_percent, new PercentFormat(), Transforms.identityTransform),
    PERCENT_WORD_UPPERCASE(R.string.editor_number_representation_percent_as_word_uppercase, new PercentWordUpperFormat(), Transforms.identityTransform),
    PERCENT_WORD_LOWERCASE(R.string.editor_number_representation_percent_as_word_lowercase, new PercentWordLowerFormat(), Transforms.identityTransform);

    private int nameRes;
    private NumberFormatter formatter;
    private Transform transform;

    /**
     * Zero-pads values whose magnitude is below ten to two digits and keeps the minus sign in
     * front. For example, 7 gives "07" and -7 gives "-07", while 12 and -12 are unchanged.
     */
    static String padNumber(int i) {
        final String numberString;
        if (i < 0) {
            // Works on the magnitude so that the zero goes after the sign instead of producing
            // "0-7".
            final int rounder = Math.abs(i);
            if (rounder < 10) {
                numberString = "-0" + rounder;
            } else {
                numberString = Integer.toString(i);
            }
        } else {
            numberString = (i < 10 ? "0" : "") + Integer.toString(i);
        }
        return numberString;
    }

    TextAlignment(int nameRes, NumberFormatter formatter, Transform trans) {
        this.nameRes = nameRes;
        this.formatter = formatter;
        this.transform = trans;
    }

    @Override
    public int getResourceId() {
        return nameRes;
    }

    public String format(int number) {
        return formatter.format(number);
    }

    /**
     * The alternate form differs only where the formatter overrides it. For 3, NUMBER gives "03",
     * and WORDS_UPPER_CASE gives "OH " followed by the word.
     */
    public String formatAlt(int number) {
        return formatter.formatAlt(number);
    }


    /**
     * Applies the entry's Transform, so the word styles replace s with a single space whatever s
     * holds.
     */
    public String transform(final String s) {
        return transform.apply(s);
    }

    interface Transform {
        String apply(String seed);
    }

}
