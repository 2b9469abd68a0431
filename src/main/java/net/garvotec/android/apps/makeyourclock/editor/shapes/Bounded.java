package net.garvotec.android.apps.makeyourclock.editor.shapes;

/**
 * Main colour and shadow colour of an element.
 */
public interface Bounded {

    void setShapeColor(int color);

    void setShadowColor(int shadowColor);

    int getShapeColor();

    int getShadowColor();
}
