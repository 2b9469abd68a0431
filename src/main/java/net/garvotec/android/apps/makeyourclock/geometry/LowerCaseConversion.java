/*
 * Lowercases text, and turns null or whitespace-only input into an empty string.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

final class LowerCaseConversion implements TextKind.StringFunction {
    @Override
    public String apply(String seed) {
        return seed == null || seed.trim().length() == 0 ? "" : seed.toLowerCase();
    }
}
