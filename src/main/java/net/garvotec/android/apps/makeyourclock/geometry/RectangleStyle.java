/*
 * Offers the two plain rectangle styles, wire frame and solid color. They reuse the same label
 * resources as the matching RectangleBackground entries.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.ResourceIdProvider;
import net.garvotec.android.makeyourclock.pro.R;

public enum RectangleStyle implements ResourceIdProvider {
    /**
     * The wire frame is the only outline-only style.
     */
    WIRE_FRAME(R.string.editor_rectangle_bkg_none, true),
    SOLID_COLOR(R.string.editor_rectangle_bkg_solid_color, false),;

    private int nameRes;
    private boolean outlineOnly;

    RectangleStyle(int nameRes, boolean outlineOnly) {

        this.nameRes = nameRes;
        this.outlineOnly = outlineOnly;
    }

    @Override
    public int getResourceId() {
        return nameRes;
    }

    public boolean isOutlineOnly() {
        return outlineOnly;
    }
}
