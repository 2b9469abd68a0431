package net.garvotec.android.commons.utils;

/**
 * Global log tag used for logging.
 */
public final class GlobalLogTag {

    /**
     * Shared tag used in log calls across the commons library.
     */
    public static final String TAG = "n.h.a.c.AndroidCommons";
}
