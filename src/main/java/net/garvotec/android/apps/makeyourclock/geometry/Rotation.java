/*
 * Lists the four rotation choices offered to the user, each with a label and an icon, plus the
 * angle in degrees that getDegrees returns.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.IconProvider;
import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.ResourceIdProvider;
import net.garvotec.android.makeyourclock.pro.R;

public enum Rotation implements IconProvider, ResourceIdProvider {
    DEGREES_0(R.string.rotation_0, R.drawable.rotation_0, 0f, 0, 0),
    DEGREES_90(R.string.rotation_270, R.drawable.rotation_270, 90f, 1, 0),
    DEGREES_180(R.string.rotation_180, R.drawable.rotation_180, 180f, 0, 0),
    /**
     * This entry uses -90 degrees, which gives the same orientation as a 270-degree turn, so
     * getDegrees spans -90 to 180 rather than 0 to 270.
     */
    DEGREES_270(R.string.rotation_90, R.drawable.rotation_90, -90, 0, 1);

    private final int nameRes;
    private final int drawableRes;
    private final float degrees;
    private final int xShift;
    private final int yShift;

    /**
     * Each entry supplies a label, an icon, an angle, and an x shift and a y shift of 0 or 1.
     */
    Rotation(int nameRes, int drawableRes, float degrees, final int xShift, final int yShift) {

        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
        this.degrees = degrees;
        this.xShift = xShift;
        this.yShift = yShift;
    }

    @Override
    public int getResourceId() {
        return nameRes;
    }

    @Override
    public int getIcon() {
        return drawableRes;
    }

    public float getDegrees() {
        return degrees;
    }
}
