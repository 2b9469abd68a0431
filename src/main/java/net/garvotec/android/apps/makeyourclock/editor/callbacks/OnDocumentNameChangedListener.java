/*
 * Callback that receives a document's new name after it changes.
 */
package net.garvotec.android.apps.makeyourclock.editor.callbacks;

public interface OnDocumentNameChangedListener {
    void documentNameChanged(String documentName);
}
