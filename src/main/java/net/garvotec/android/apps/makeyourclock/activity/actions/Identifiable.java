package net.garvotec.android.apps.makeyourclock.activity.actions;

/**
 * All items that use identification number.
 */
public interface Identifiable {
    /**
     * An int id. DesignIdentitySource keeps a separate long id.
     */
    public int getId();
}
