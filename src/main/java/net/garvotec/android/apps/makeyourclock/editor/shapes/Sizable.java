/*
 * An Element whose width and height can each be set on their own.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

public interface Sizable extends Element {

    void setWidth(int width);

    void setHeight(int height);

}
