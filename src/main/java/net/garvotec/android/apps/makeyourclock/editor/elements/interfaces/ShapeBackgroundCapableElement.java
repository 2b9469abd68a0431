/*
 * Element that holds a ShapeBackground setting that can be read and replaced; this interface does
 * not extend Element.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.model.enums.ShapeBackground;

public interface ShapeBackgroundCapableElement {

    ShapeBackground getShapeBackground();

    void setShapeBackground(ShapeBackground shapeBackground);
}
