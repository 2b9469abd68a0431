/*
 * Getters and setters for an element's main colour and its shadow colour, both held as int values.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

public interface ColorCapableElement {

    void setColor(int color);

    void setShadowColor(int shadowColor);

    int getColor();

    int getShadowColor();
}
