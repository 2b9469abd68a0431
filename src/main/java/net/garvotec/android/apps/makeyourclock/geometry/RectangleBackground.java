/*
 * Lists the rectangle fill options, each with a label resource, an outline-only flag and an
 * optional drawable.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.ResourceIdProvider;
import net.garvotec.android.makeyourclock.pro.R;

public enum RectangleBackground implements ResourceIdProvider {
    WIRE_FRAME(R.string.editor_rectangle_bkg_none, true, null),
    SOLID_COLOR(R.string.editor_rectangle_bkg_solid_color, false, null),
    BLACK_FLIP_CLOCK(R.string.editor_rectangle_bkg_black_flip_clock, false, R.drawable.black_flip_clock),
    WHITE_FLIP_CLOCK(R.string.editor_rectangle_bkg_white_flip_clock, false, R.drawable.white_flip_clock),
    DARK_GLASS(R.string.editor_rectangle_bkg_dark_glass, false, R.drawable.dark_glass);

    private int nameRes;
    private boolean outlineOnly;
    /**
     * Boxed so that the wire-frame and solid-color entries can hold null. Callers must check for
     * null before unboxing it into an int drawable id, because unboxing null throws.
     */
    private Integer drawableRes;

    RectangleBackground(final int nameRes, boolean outlineOnly, final Integer resId) {

        this.nameRes = nameRes;
        this.outlineOnly = outlineOnly;
        drawableRes = resId;
    }

    /**
     * Only the wire-frame entry is outline-only.
     */
    public boolean isOutlineOnly() {
        return outlineOnly;
    }

    public Integer getDrawableRes() {
        return drawableRes;
    }

    @Override
    public int getResourceId() {
        return nameRes;
    }
}
