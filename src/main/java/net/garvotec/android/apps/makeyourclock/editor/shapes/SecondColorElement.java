/*
 * A getter and setter for one extra colour, held as an int next to the element's main colour.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

/**
 * An element with a second colour, e.g. the empty part of a percent gauge.
 */
public interface SecondColorElement {

    int getSecondColor();

    void setSecondColor(int secondColor);
}
