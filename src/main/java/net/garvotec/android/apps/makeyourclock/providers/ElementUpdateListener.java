/*
 * Callback through which providers are told an element was updated.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

public interface ElementUpdateListener {
    void onElementUpdated(Element element);
}
