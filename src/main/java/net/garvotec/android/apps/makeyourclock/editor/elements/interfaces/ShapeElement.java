/*
 * Element with an on/off shadow flag; AbstractFixedSizeElement keeps it in a plain field.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;

public interface ShapeElement extends Element {

    boolean isShadow();

    void setShadow(boolean shadow);
}
