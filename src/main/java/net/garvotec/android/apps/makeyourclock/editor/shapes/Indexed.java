package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * An Element with a line width.
 */
public interface Indexed extends Element {

    void setLineWidth(int lineWidth);

    int getLineWidth();

}
