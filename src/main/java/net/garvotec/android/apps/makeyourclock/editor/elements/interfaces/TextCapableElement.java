/*
 * Element that accepts a text string; no getter is declared here.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

public interface TextCapableElement {

    void setText(String text);
}
