package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;

/**
 * Elements that can update elements in their surrounding.
 */
public interface UpdatableElement {

    /**
     * Updates element with update callbacks.
     *
     * @param updateCallbacks update callbacks
     */
    void updateElement(ElementsGroup.UpdateCallback... updateCallbacks);

}
