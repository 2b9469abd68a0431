package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

/**
 * Denotes if element is capable of presenting text option.
 */
public interface TextOptionCapableElement {

    /**
     * Returns the selected text option as a string.
     */
    public abstract String getTextOption();

    public abstract void setTextOption(String textOption);
}
