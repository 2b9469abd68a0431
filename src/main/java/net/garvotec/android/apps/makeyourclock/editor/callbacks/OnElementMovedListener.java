/*
 * Callback that receives an element's movement as x and y deltas.
 */
package net.garvotec.android.apps.makeyourclock.editor.callbacks;

public interface OnElementMovedListener {
    void newPosition(int deltaX, int deltaY);
}
