/*
 * A Transform that returns its input unchanged, null included.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

final class IdentityTransform implements TextAlignment.Transform {
    @Override
    public String apply(String seed) {
        return seed;
    }
}
