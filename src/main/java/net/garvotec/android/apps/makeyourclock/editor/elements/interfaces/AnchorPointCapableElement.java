/*
 * Contract for editor elements whose placement can be tied to one of the AnchorPoint positions of
 * their bounds rectangle.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.model.enums.AnchorPoint;

/**
 * Element that can be anchored.
 */
public interface AnchorPointCapableElement extends Element {


    void setAnchor(AnchorPoint anchorPoint);
}
