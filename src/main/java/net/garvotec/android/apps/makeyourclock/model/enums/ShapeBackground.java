/*
 * Lists the background styles for non-rectangle shapes, which is a subset of RectangleBackground
 * without images. Each style has a spinner label and a flag for whether line width applies.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.commons.R;

public enum ShapeBackground implements SpinnerEnumDataUtils.ResourceIdProvider {
    /**
     * Reuses the rectangle label strings, since the choices read the same.
     */
    WIRE_FRAME(R.string.editor_rectangle_bkg_none,true),
    SOLID_COLOR(R.string.editor_rectangle_bkg_solid_color, false);

    private int resourceId;
    /**
     * True only for WIRE_FRAME, the outline-only style.
     */
    private boolean allowLineWidth;

    ShapeBackground(int resourceId, boolean allowLineWidth) {
        this.resourceId = resourceId;
        this.allowLineWidth = allowLineWidth;
    }

    @Override
    public int getResourceId() {
        return resourceId;
    }

    public boolean isAllowLineWidth() {
        return allowLineWidth;
    }
}
