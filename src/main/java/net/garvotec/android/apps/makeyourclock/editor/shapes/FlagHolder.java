package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * Shadow flag of an Element. SelectableShape keeps it in a single boolean field.
 */
public interface FlagHolder extends Element {

    void setShadow(boolean shadow);

    boolean isShadow();
}
