/*
 * Capitalises a string in one of three ways, depending on whether and where a letter first
 * appears.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

/**
 * Upper-cases the first letter; text starting with a letter has the rest lower-cased.
 */
final class FirstUpperConversion implements TextKind.StringFunction {
    @Override
    public String apply(String s) {
        // Null, empty and whitespace-only input all give an empty string, never null.
        if (s == null || s.trim().length() == 0) {
            return "";
        }
        if (Character.isLetter(s.charAt(0))) {
            return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
        }
        // When the first character is not a letter, only the first letter found is upper-cased and
        // the rest keeps its case: "3rd" gives "3Rd", and digits-only "12" comes back unchanged.
        for (int i = 0; i < s.length(); i++) {
            if (Character.isLetter(s.charAt(i))) {
                return s.substring(0, i) + Character.toUpperCase(s.charAt(i)) + s.substring(i + 1);
            }
        }
        return s;
    }
}
