/*
 * Spells a number recursively by size. Values below twenty come from a table, and each larger
 * range splits off a quotient, spells it, adds its scale word, and spells any non-zero remainder
 * after a space.
 */
package net.garvotec.android.apps.makeyourclock.utils;

/**
 * Spells an int in English words, lower case: 21 gives "twenty one", -5 gives "minus five".
 */
public class NumberWords {

    /**
     * Indexed directly by values 0 to 19. "zero" is returned only for n == 0, because every larger
     * branch skips a zero remainder.
     */
    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight",
            "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
            "nineteen"};
    /**
     * Indexed by the tens digit. The first two entries are never read, because values below twenty
     * go through UNITS.
     */
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty",
            "ninety"};

    public static String toWords(int n) {
        if (n < 0) {
            return "minus " + toWords(-n);
        }
        if (n < 20) {
            return UNITS[n];
        }
        if (n < 100) {
            return TENS[n / 10] + (n % 10 != 0 ? " " + UNITS[n % 10] : "");
        }
        if (n < 1000) {
            // For example, 345 gives "three hundred" plus toWords(45) = "forty five", so "three
            // hundred forty five". 300 gives "three hundred" alone.
            return UNITS[n / 100] + " hundred" + (n % 100 != 0 ? " " + toWords(n % 100) : "");
        }
        if (n < 1000000) {
            return toWords(n / 1000) + " thousand" + (n % 1000 != 0 ? " " + toWords(n % 1000) : "");
        }
        // Every value of a million or more ends here. For example, 2000005 gives "two million
        // five".
        return toWords(n / 1000000) + " million" + (n % 1000000 != 0 ? " " + toWords(n % 1000000) : "");
    }
}
