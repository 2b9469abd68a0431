/*
 * Lists the editor background choices, each pairing a label string resource with a drawable
 * resource. getResourceId reports the label for the ResourceIdProvider contract, and
 * getDrawableRes reports the image.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.ResourceIdProvider;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Editor background model
 */
public enum EditorBackground implements ResourceIdProvider {
    BLUE_SKY(R.string.editor_background_blue_sky, R.drawable.editor_bkg),
    NEXUS_GRAY(R.string.editor_background_nexus_gray, R.drawable.nexus_tile),
    WOODEN_TILE(R.string.editor_background_wooden_tile, R.drawable.wooden_tile);
    private final int nameRes;
    private int drawableRes;

    /**
     * The first argument is the label string and the second is the drawable returned by
     * getDrawableRes.
     */
    EditorBackground(int lblRes, int backgroundDrawableRes) {
        this.nameRes = lblRes;
        drawableRes = backgroundDrawableRes;
    }

    @Override
    public int getResourceId() {
        return nameRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
