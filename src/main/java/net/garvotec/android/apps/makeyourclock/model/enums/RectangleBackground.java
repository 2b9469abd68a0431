/*
 * Lists the background styles offered for rectangle elements, each with a spinner label resource,
 * a flag for whether line width applies, and an optional nine-patch image. Only the wire-frame
 * style allows a line width. The flip-clock and glass styles are drawn from a drawable, while the
 * first two have none.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.commons.R;

public enum RectangleBackground implements SpinnerEnumDataUtils.ResourceIdProvider {
    WIRE_FRAME(R.string.editor_rectangle_bkg_none, true, null),
    SOLID_COLOR(R.string.editor_rectangle_bkg_solid_color, false, null),
    BLACK_FLIP_CLOCK(R.string.editor_rectangle_bkg_black_flip_clock, false, R.drawable.black_flip_clock),
    WHITE_FLIP_CLOCK(R.string.editor_rectangle_bkg_white_flip_clock, false, R.drawable.white_flip_clock),
    DARK_GLASS(R.string.editor_rectangle_bkg_dark_glass, false, R.drawable.dark_glass);

    private int resourceId;
    /**
     * True only for WIRE_FRAME, where an outline is drawn and its width matters.
     */
    private boolean allowLineWidth;
    /**
     * Boxed so it can be null for WIRE_FRAME and SOLID_COLOR; callers must null-check before using
     * it as a drawable id.
     */
    private Integer ninePatchDrawableId;

    RectangleBackground(int resourceId, boolean allowLineWidth, Integer ninePatchDrawableId) {
        this.resourceId = resourceId;
        this.allowLineWidth = allowLineWidth;
        this.ninePatchDrawableId = ninePatchDrawableId;
    }

    public boolean isAllowLineWidth() {
        return allowLineWidth;
    }

    public Integer getNinePatchDrawableId() {
        return ninePatchDrawableId;
    }

    @Override
    public int getResourceId() {
        return resourceId;
    }
}
