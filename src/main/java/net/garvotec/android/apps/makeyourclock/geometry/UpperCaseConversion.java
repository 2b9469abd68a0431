/*
 * Returns an empty string for null or whitespace-only input instead of uppercasing the blank text.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

/**
 * Converts text to Upper Case
 */
final class UpperCaseConversion implements TextKind.StringFunction {
    @Override
    public String apply(String seed) {
        return seed == null || seed.trim().length() == 0 ? "" : seed.toUpperCase();
    }
}
