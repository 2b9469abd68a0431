package net.garvotec.android.apps.makeyourclock.providers;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;

/**
 * Implementing this interface allows for custom handling of compound elements it can perform
 * more control over.
 */
public interface UpdatableElementProvider {

    /**
     * Updates element to reflect current state of underlying system.
     *
     * @param element Element to update.
     */
    void updateElement(Element element);

}
