package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * Selection flag for an Element. SelectableShape keeps it in a single boolean field.
 */
public interface FlagHolder extends Element {

    void setSelected(boolean selected);

    boolean isSelected();

}
