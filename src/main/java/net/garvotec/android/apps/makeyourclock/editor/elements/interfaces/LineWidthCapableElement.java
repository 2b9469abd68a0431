/*
 * Element whose stroke line width can be read and changed as an integer value.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;

/**
 * Capable of changing line width.
 */
public interface LineWidthCapableElement extends Element {


    int getLineWidth();

    void setLineWidth(int width);
}
