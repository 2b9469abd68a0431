/*
 * An Element that holds a single RectangleBackground, which setElement stores and getElement hands
 * back to callers.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleBackground;

/**
 * Element (shape) holder.
 *
 */
public interface ElementHolder extends Element {

    void setElement(RectangleBackground stylePreviewShape);

    RectangleBackground getElement();

}
