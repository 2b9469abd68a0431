/*
 * Element whose width and height can be set directly, one dimension per call.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;

public interface FixedSizeElement extends Element {

    void updateWidth(int width);

    void updateHeight(int height);


}
