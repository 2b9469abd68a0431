/*
 * Reads and writes a single integer value through a getter and setter.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

public interface IntProperty {

    int getValue();

    void setValue(int value);

}
