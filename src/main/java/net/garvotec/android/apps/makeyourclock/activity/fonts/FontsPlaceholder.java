/*
 * Empty package-private class with no members or behavior.
 */
package net.garvotec.android.apps.makeyourclock.activity.fonts;

class FontsPlaceholder {
}
