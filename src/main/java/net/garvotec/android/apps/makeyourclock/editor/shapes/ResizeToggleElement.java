/*
 * Reports, separately for each axis, whether the size along that axis may be changed.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

/**
 * An element whose width or height alone may be changed.
 */
public interface ResizeToggleElement {

    boolean isWidthAdjustable();

    boolean isHeightAdjustable();
}
