/*
 * Empty package-private class with no members or behaviour.
 */
package net.garvotec.android.apps.makeyourclock.activity;

class ActivityPlaceholder {
}
