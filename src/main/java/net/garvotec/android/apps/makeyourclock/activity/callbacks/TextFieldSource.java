/*
 * Supplies two text values, read as a first and a second text.
 */
package net.garvotec.android.apps.makeyourclock.activity.callbacks;

public interface TextFieldSource {
    String getFirstText();
    String getSecondText();
}
