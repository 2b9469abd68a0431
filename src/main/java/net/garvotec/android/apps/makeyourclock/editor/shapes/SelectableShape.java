package net.garvotec.android.apps.makeyourclock.editor.shapes;

/**
 * Holds the shadow flag for FlagHolder; it starts false and only setShadow changes it.
 */
public abstract class SelectableShape extends CornerHandleShape implements Bounded, FlagHolder {

    private boolean shadow;

    @Override
    public boolean isShadow() {
        return shadow;
    }

    @Override
    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

}
