/*
 * Callback that receives the ElementsGroup a caller has just loaded or replaced.
 */
package net.garvotec.android.apps.makeyourclock.editor.callbacks;

import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;

public interface OnElementGroupLoadedListener {
    void elementGroupChanged(ElementsGroup elementsGroup);
}
