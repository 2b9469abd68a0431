package net.garvotec.android.apps.makeyourclock.editor.shapes;

/**
 * Holds the shadow flag for FlagHolder; it starts false and only setShadow changes it.
 */
public abstract class SelectableShape extends CornerHandleShape implements Bounded, FlagHolder {

    private boolean selected;

    @Override
    public boolean isShadow() {
        return selected;
    }

    @Override
    public void setShadow(boolean selected) {
        this.selected = selected;
    }

}
