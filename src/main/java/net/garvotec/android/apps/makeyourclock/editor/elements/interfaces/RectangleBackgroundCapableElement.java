/*
 * Element that carries a RectangleBackground value, which can be read and replaced through this
 * getter and setter pair.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.model.enums.RectangleBackground;

public interface RectangleBackgroundCapableElement extends Element {

    RectangleBackground getBackground();

    void setBackground(RectangleBackground rectangleBackground);
}
