/*
 * Reads and replaces an implementer's background, given as a RectangleStyle, through one getter
 * and setter.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.geometry.RectangleStyle;

public interface ModelProperty {

    RectangleStyle getBackground();

    void setBackground(RectangleStyle background);

}
