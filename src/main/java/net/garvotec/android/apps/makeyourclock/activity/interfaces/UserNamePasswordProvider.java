/*
 * Supplies a user name and password, which VerifyPasswordAction reads before checking.
 */
package net.garvotec.android.apps.makeyourclock.activity.interfaces;

public interface UserNamePasswordProvider {
    String getUserName();

    String getPassword();
}
