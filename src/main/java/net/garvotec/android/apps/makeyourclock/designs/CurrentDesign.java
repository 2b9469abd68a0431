/*
 * Shares one design name through an eagerly created singleton; setName overwrites it for every
 * caller of getInstance.
 */
package net.garvotec.android.apps.makeyourclock.designs;

/**
 * Remembers the name of the design last saved in the editor.
 */
public class CurrentDesign {

    private static final CurrentDesign INSTANCE = new CurrentDesign();

    private String name;

    public static CurrentDesign getInstance() {
        return INSTANCE;
    }

    public void setName(String name) {
        this.name = name;
    }
}
