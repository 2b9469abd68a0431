/*
 * Mixes an input string into a seed by shifting seed characters with rollCharForward. makeHash
 * walks the input once, cycling through the seed positions. The output keeps the seed's length,
 * and input longer than the seed shifts the same positions again.
 */
package net.garvotec.android.licence;

/**
 * Simplistix authorization scheme. The idea is that you specify a seed value
 * which is than transformed by an input string. Than you can distribute
 * the transformed string with your application.
 * <p/>
 * Obviously, this simple implementation of identity verification is far from
 * secure. If executed many times in a loop, the intermediate output can be analyzed
 * and the seed can be figured out.
 * <p/>
 * You can just use this method of authorisation if you really do not care
 * about information security.
 * <p/>
 * Example:
 * <pre class="prettyprint">
 * String mySeed = "ABGBWD";
 * String input = "fc9c4cb013edd5cd";
 * String output = StringRoller.makeHash(mySeed, input);
 * System.out.println(output); // prints JIJJMI
 * </pre>
 */
public class StringRoller {
    /**
     * Shifts a character by the value of the key character: letters by their
     * position in the alphabet, digits by their numeric value.
     */
    public static char rollCharForward(char ch, char key) {
        char result = ch;
        // For two lower-case letters, the shift is the key's offset from 'a', modulo 25. For
        // example, 'c' with key 'd' gives (2 + 3) % 25 = 5, which is 'f'.
        if (ch >= 'a' && ch <= 'z' && key >= 'a' && key <= 'z') {
            int posA = ch - 'a';
            int posV = key - 'a';
            result = (char) ('a' + (posA + posV) % ('z' - 'a'));
        } else if (key >= '0' && key <= '9') {
            int posA = ch - 'a';
            int posV = key - '0';
            result = (char) ('a' + (posA + posV) % ('9' - '0'));
        }
        return result;
    }

    public static String makeHash(String master, String code) {
        // Both strings are lower-cased so that letter keys reach the letter branch. Whitespace is
        // removed from the input only.
        code = code.toLowerCase().replaceAll("\\s", "");
        StringBuilder source = new StringBuilder(master.toLowerCase());
        int i = 0;
        int l = source.length();
        int c = 0;
        while (i < code.length()) {
            source.setCharAt(c, rollCharForward(source.charAt(c), code.charAt(i)));
            i++;
            c++;
            // An empty seed makes l zero, so any non-empty input throws at setCharAt.
            if (c >= l)
                c = 0;
        }
        return source.toString().toUpperCase();
    }

    public static void main(String[] args) {
        String seed = "ABGBWD";
        System.err.println(makeHash(seed, "fc9c4cb013edd5cd"));
    }
}
