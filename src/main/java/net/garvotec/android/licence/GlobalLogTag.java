/*
 * Holds one shared constant string used as the log tag.
 */
package net.garvotec.android.licence;

/**
 * Global log tag for LicenseToolkit
 */
public final class GlobalLogTag {
    public static final String TAG = "n.h.a.l.LicenseToolkit";
}
