package net.garvotec.android.apps.makeyourclock.plugins.locale.bundle;

import android.content.Intent;
import android.os.Bundle;

/**
 * Utility for sanitizing {@link Bundle}. Using the sanitizer will clear a corrupted bundle and allow callers to fail
 * gracefully.
 * 
 */
public final class BundleSanitizer {

    /**
     * If the data inside a {@link Intent}'s {@link Bundle} is corrupt, the bundle will be cleared. This method
     * identifies the {@link Bundle} using {@link Intent#getExtras()}.
     * 
     * @param intent an {@code intent} which may contain a corrupted {@link Bundle} via its {@link Intent#getExtras()}
     * @return true if the {@link Bundle} was corrupted and cleared. False if there was no clearing. False if the
     *         {@code intent} is null.
     * @see #clearIfCorrupt(Bundle)
     */
    public static boolean clearIfCorrupt(final Intent intent) {
        if (null == intent) {
            return false;
        }

        // getExtras() returns null when the Intent has no extras, and the Bundle overload then
        // returns false.
        return clearIfCorrupt(intent.getExtras());
    }

    /**
     * If the data inside a {@link Bundle} is corrupt, this method clears its contents.
     * <p>
     * If {@code bundle} is corrupted, it will be cleared.
     * 
     * @param bundle A bundle to attempt to clear
     * @return True if the bundle was corrupted and cleared. False if there was no clearing. False if {@code bundle} is
     *         null.
     */
    public static boolean clearIfCorrupt(final Bundle bundle) {
        boolean isCleared = false;

        if (null != bundle) {
            // Any key lookup makes a Bundle unpack its parceled contents. Corrupt data therefore
            // throws here instead of later in the caller.
            try {
                /*
                 * Probe the bundle; if it throws, it is treated as corrupted and cleared.
                 */
                bundle.containsKey(null);
            } catch (final Exception e) {
                // If anything goes wrong, clear the Bundle
                bundle.clear();
                // Only a bundle that threw is reported as cleared. An intact or null bundle leaves
                // the result false.
                isCleared = true;
            }
        }

        return isCleared;
    }
}
