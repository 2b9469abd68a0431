/*
 * Passes text through as it is, so null stays null and whitespace is kept.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

/**
 * Simple no conversion
 */
final class NoConversion implements TextKind.StringFunction {
    @Override
    public String apply(String seed) {
        return seed;
    }
}
