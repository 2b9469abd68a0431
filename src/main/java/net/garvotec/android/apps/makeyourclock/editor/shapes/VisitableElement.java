/*
 * Takes any number of ElementVisitor items in one addItems call.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.ElementVisitor;

public interface VisitableElement {

    void addItems(ElementVisitor... items);

}
