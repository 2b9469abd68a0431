/*
 * Checks TextAlignment number formats and TextKind case rules. Each format has a plain form and an
 * alternate form: the alternate adds a leading zero to digits and "oh"/"o'clock" to words. Roman
 * numerals are valid only from 1 to 3999, and blank or null input to the case rules is covered.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import static net.garvotec.android.apps.makeyourclock.geometry.TextAlignment.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextFormatsTest {

    @Test
    public void digitFormatsPadAndDeferTheirAlternateForm() {
        assertEquals("7", NUMBER.format(7));
        assertEquals("07", NUMBER.formatAlt(7));
        assertEquals("7.", NUMBER_DOT.format(7));
        assertEquals("07.", NUMBER_DOT.formatAlt(7));
        // The sign comes first and the digits are padded to two, so -3 becomes "-03" while -12
        // stays the same.
        assertEquals("-03", NUMBER_LEADING_ZERO.format(-3));
        assertEquals("-12", NUMBER_LEADING_ZERO.format(-12));
        assertEquals("42%", PERCENT.formatAlt(42));
        assertEquals("x", NUMBER.transform("x"));
    }

    @Test
    public void romanNumeralsAreCanonicalWithinTheirRange() {
        assertEquals("MCMXCIV", ROMAN_NUMBER.format(1994));
        assertEquals("MMMCMXCIX", ROMAN_NUMBER.format(3999));
        assertEquals("XLIV.", ROMAN_NUMBER_DOT.formatAlt(44));
        // 0 falls back to the digit "0", and 4000, past the range, gives an error text rather than
        // a numeral.
        assertEquals("0", ROMAN_NUMBER.format(0));
        assertTrue(ROMAN_NUMBER.format(4000).startsWith("Error"));
    }

    @Test
    public void wordFormatsSayOhAndOclockOnlyInTheAlternateForm() {
        assertEquals("twenty one", WORDS_LOWER_CASE.format(21));
        // In the alternate form, 0 reads "o'clock" and 1 to 9 get "oh" in front, while 10 stays
        // plain. The plain form, as with 21, never adds these words.
        assertEquals("o'clock", WORDS_LOWER_CASE.formatAlt(0));
        assertEquals("oh five", WORDS_LOWER_CASE.formatAlt(5));
        assertEquals("ten", WORDS_LOWER_CASE.formatAlt(10));
        assertEquals("O'CLOCK", WORDS_UPPER_CASE.formatAlt(0));
        assertEquals("OH NINE", WORDS_UPPER_CASE.formatAlt(9));
        // For text that is not a number, NUMBER returns it unchanged and a word format gives a
        // single space.
        assertEquals(" ", WORDS_UPPER_CASE.transform("x"));
        assertEquals("FORTY TWO PERCENT", PERCENT_WORD_UPPERCASE.format(42));
        assertEquals("one hundred percent", PERCENT_WORD_LOWERCASE.formatAlt(100));
    }

    @Test
    public void textKindsConvertCaseAndBlankInput() {
        // Plain words are lower-cased with the first letter raised. "12 mAY", which starts with a
        // digit, comes out fully upper case. A blank string gives "". Null gives "" for LOWERCASE
        // but stays null for DO_NOTHING.
        assertEquals("Hello world", TextKind.FIRST_UPPER.convert("hELLO wORLD"));
        assertEquals("12 MAY", TextKind.FIRST_UPPER.convert("12 mAY"));
        assertEquals("", TextKind.FIRST_UPPER.convert(" "));
        assertEquals("", TextKind.LOWERCASE.convert(null));
        assertNull(TextKind.DO_NOTHING.convert(null));
    }
}
