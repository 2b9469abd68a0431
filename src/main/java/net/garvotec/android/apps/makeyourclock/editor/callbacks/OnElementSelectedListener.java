/*
 * Callback that receives the element that has just been selected.
 */
package net.garvotec.android.apps.makeyourclock.editor.callbacks;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

public interface OnElementSelectedListener {
    void elementSelected(Element element);
}
