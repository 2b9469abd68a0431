/*
 * Declares one method, getLabel, which returns a String label.
 */
package net.garvotec.android.apps.makeyourclock.activity.gallery;

public interface Labeled {
    String getLabel();
}
