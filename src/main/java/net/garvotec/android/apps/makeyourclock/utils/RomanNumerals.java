/*
 * Converts an integer to a Roman numeral by greedily taking the largest table value that still
 * fits.
 */
package net.garvotec.android.apps.makeyourclock.utils;

public class RomanNumerals {
    private static class RomanSymbol {
        int value;
        String numeral;

        RomanSymbol(int value, String numeral) {
            this.value = value;
            this.numeral = numeral;
        }
    }

    /**
     * The table runs in descending order and lists subtractive pairs such as CM and IV as their
     * own entries, so 4 comes out as IV rather than IIII.
     */
    static final RomanSymbol[] symbols = {
        new RomanSymbol(1000, "M"),
        new RomanSymbol(900, "CM"),
        new RomanSymbol(500, "D"),
        new RomanSymbol(400, "CD"),
        new RomanSymbol(100, "C"),
        new RomanSymbol(90, "XC"),
        new RomanSymbol(50, "L"),
        new RomanSymbol(40, "XL"),
        new RomanSymbol(10, "X"),
        new RomanSymbol(9, "IX"),
        new RomanSymbol(5, "V"),
        new RomanSymbol(4, "IV"),
        new RomanSymbol(1, "I"),
    };

    public static String toRoman(int number) {
        String result;

        // 0 gives "0", and values outside 1-3999 give an error message string instead of an
        // exception.
        if (number == 0) {
            result = "0";
        } else if ((number >= 4000) || (number < 1)) {
            result = "Error: Supported range: 1-3999";
        } else {
            StringBuffer resultBuf = new StringBuffer(10);
            int val = number;
            // For example, 1994 takes M (994 left), CM (94), XC (4) and IV (0), giving MCMXCIV.
            for (RomanSymbol rs : symbols) {
                while (val >= rs.value) {
                    val -= rs.value;
                    resultBuf.append(rs.numeral);
                }
            }
            result = resultBuf.toString();
        }
        return result;
    }

}
