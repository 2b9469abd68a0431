/*
 * Exposes two boolean flags of an implementer: whether it is enabled and visible.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

public interface BoolPair {

    boolean isEnabled();

    boolean isVisible();

}
