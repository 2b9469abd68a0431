/*
 * An Element that carries a DesignAnchor, which setTarget stores and getDesignAnchor returns.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;

public interface ElementContainer extends Element {

    void setTarget(DesignAnchor designAnchor);

    DesignAnchor getDesignAnchor();

}
