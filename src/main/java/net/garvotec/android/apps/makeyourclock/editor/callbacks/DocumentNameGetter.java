/*
 * Supplies the name of the current document when asked.
 */
package net.garvotec.android.apps.makeyourclock.editor.callbacks;

public interface DocumentNameGetter {
    String getDocumentName();
}
