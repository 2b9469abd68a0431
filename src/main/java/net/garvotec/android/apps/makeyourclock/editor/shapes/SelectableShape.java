package net.garvotec.android.apps.makeyourclock.editor.shapes;

/**
 * Holds the selection flag for FlagHolder; it starts false and only setSelected changes it.
 */
public abstract class SelectableShape extends CornerHandleShape implements Bounded, FlagHolder {

    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
