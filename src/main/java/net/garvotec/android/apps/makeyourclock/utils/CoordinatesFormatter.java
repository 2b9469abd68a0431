package net.garvotec.android.apps.makeyourclock.utils;

import android.location.Location;

/**
 * Handles conversion of coordinates into a String.
 */
public class CoordinatesFormatter {


    /**
     * Converts given latitude and longitude into a String representation.
     *
     * @param latitude  latitude value to be converted.
     * @param longitude longitude value to be converted.
     * @return formatted coordinates.
     */
    public static String format(double latitude, double longitude) {
        // The location is filled in but never read; only the static Location.convert affects the
        // result.
        final Location location = new Location("CoordinatesFormatter");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return new StringBuilder()
                .append(latitude < 0 ? "S" : "N")
                .append(formatCoordinate(latitude))
                .append(" ")
                .append(longitude < 0 ? "W" : "E")
                .append(formatCoordinate(longitude))
                .toString();
    }


    static String formatCoordinate(double coordinate) {
        // Commas are turned into dots, since a locale may format the decimal separator as a comma.
        final String fullPrecisionCoordinate = Location.convert(Math.abs(coordinate), Location.FORMAT_DEGREES).replace(',', '.');
        final int len = fullPrecisionCoordinate.length();
        // Keeps two decimal places, for example "40.4212" becomes "40.42"; a whole number is kept whole.
        final int dot = fullPrecisionCoordinate.indexOf('.');
        final int end = dot < 0 ? len : dot + 3;

        return fullPrecisionCoordinate.substring(0, Math.min(len, end)) + "\u00b0";
    }
}
