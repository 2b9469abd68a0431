/*
 * A Transform that ignores its input and always returns a single space.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

final class SpaceTransform implements TextAlignment.Transform {
    @Override
    public String apply(String seed) {
        return " ";
    }
}
