/*
 * Element that reports separately whether its width and whether its height may be changed.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

public interface SomeSizesFixedElement {

    boolean isWidthUpdatable();

    boolean isHeightUpdatable();


}
