/*
 * Element that exposes a second colour, stored as an int, through a setter and a getter.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

public interface SecondColorCapableElement {
    void setSecondColor(int color);

    int getSecondColor();
}
