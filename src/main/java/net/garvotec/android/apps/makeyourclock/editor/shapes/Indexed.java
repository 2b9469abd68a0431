package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * An Element carrying an integer index with a setter and a getter.
 */
public interface Indexed extends Element {

    void setIndex(int index);

    int getIndex();

}
