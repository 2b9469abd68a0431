package net.garvotec.android.apps.makeyourclock.activity.actions;

/**
 * Item that has more specific number besides its identication number.
 */
public interface NumberedItem extends Identifiable {
    /**
     * A second number, kept apart from getId.
     */
    public int getNumber();
}
