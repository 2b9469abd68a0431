/*
 * Holds the two shared Transform instances that the TextAlignment entries reference.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

public class Transforms {

    public static TextAlignment.Transform identityTransform = new IdentityTransform();

    public static TextAlignment.Transform spaceTransform = new SpaceTransform();

}
