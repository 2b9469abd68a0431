package net.garvotec.android.apps.makeyourclock.dialogs;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;

/**
 * Reads and writes a single string value of an element.
 */
public interface PreferenceAccessor {

    /**
     * Sets value of selected preference
     *
     * @param element to set the preference for
     * @param value   value
     */
    void setValue(Element element, String value);


    /**
     * Gets value of selected preference
     *
     * @param element element to get the preference for.
     */
    String getValue(Element element);
}
