package net.garvotec.android.apps.makeyourclock;

/**
 * Provides configuration for calls to MyC rest API.
 *
 */
public class RestConfiguration {
    /**
     * Base url for MYC server including the hierarchy suffix (if any).
     */
    public static final String BASE_URL = "https://api.dialstudio.example/rest/";
}
