package net.garvotec.android.apps.makeyourclock.activity.actions;

/**
 * Defines an interface to provide icon id.
 */
public interface TextIconProvider {
    /**
     * Returns the drawable resource id shown as the icon.
     */
    int getIconId();
}
