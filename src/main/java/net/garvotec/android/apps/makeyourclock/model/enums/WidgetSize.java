/*
 * Enumerates the widget grid sizes a template can target, each with a pixel width and height, a
 * spinner label, a short code such as "5x4" and a flag for sizes limited to the tablet edition.
 * tabletValues offers every size, while phoneValues offers only those not flagged tablet-only,
 * computed once and cached. Both are guarded by the class lock.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.commons.R;

public enum WidgetSize implements SpinnerEnumDataUtils.ResourceIdProvider {
    SIZE_5X4(384, 294, R.string.template_size_5x4, "5x4", true),
    SIZE_5X3(384, 220, R.string.template_size_5x3, "5x3", true),
    SIZE_4x4(294, 294, R.string.template_size_4x4, "4x4", true),
    SIZE_4X3(294, 220, R.string.template_size_4x3, "4x3", true),
    SIZE_4X2(294, 146, R.string.template_size_4x2, "4x2", false),
    SIZE_4x1(294, 72, R.string.template_size_4x1, "4x1", false),
    SIZE_3X2(220, 146, R.string.template_size_3x2, "3x2", false),
    SIZE_3x1(220, 72, R.string.template_size_3x1, "3x1", false),
    SIZE_2X2(146, 146, R.string.template_size_2x2, "2x2", false),
    SIZE_2X1(146, 72, R.string.template_size_2x1, "2x1", false),
    SIZE_1X2(72, 146, R.string.template_size_1x2, "1x2", false),
    SIZE_1X1(72, 72, R.string.template_size_1x1, "1x1", false);

    /**
     * The first number of the code is columns and sets width, and the second is rows and sets
     * height, e.g. SIZE_5X3 is 384 by 220.
     */
    private int width, height, labelResourceId;
    /**
     * Short textual code, e.g. "4x2", used for REST exchanges.
     */
    private String restCode;
    /**
     * True for the four largest sizes: 5x4, 5x3, 4x4 and 4x3.
     */
    private boolean tabletEditionOnly;

    WidgetSize(int width, int height, int labelResourceId, String restCode, boolean tabletEditionOnly) {
        this.width = width;
        this.height = height;
        this.labelResourceId = labelResourceId;
        this.restCode = restCode;
        this.tabletEditionOnly = tabletEditionOnly;
    }

    /**
     * Returns widget width
     *
     * @return width of widget
     */
    public int getWidth() {
        return width;
    }

    /**
     * Returns widget height
     *
     * @return height of widget
     */
    public int getHeight() {
        return height;
    }

    @Override
    public int getResourceId() {
        return labelResourceId;
    }

    public String getRestCode() {
        return restCode;
    }

    public boolean isTabletEditionOnly() {
        return tabletEditionOnly;
    }

    /**
     * Lazily filled cache for phoneValues; null until first requested.
     */
    private static WidgetSize[] phoneValues;

    public static WidgetSize[] tabletValues() {
        synchronized (WidgetSize.class) {
            // values() returns a new copy of the constants array on each call, so callers can
            // modify it without affecting others.
            return values();
        }
    }

    public static WidgetSize[] phoneValues() {
        synchronized (WidgetSize.class) {
            // First call builds the list while holding the class lock, so concurrent callers never
            // see a half-built array.
            if (phoneValues == null) {
                final List<WidgetSize> widgetSizesList = new ArrayList<WidgetSize>();
                for (WidgetSize widgetSize : values()) {
                    if (!widgetSize.isTabletEditionOnly()) {
                        widgetSizesList.add(widgetSize);
                    }
                }
                // Declaration order is kept, giving the eight sizes from SIZE_4X2 down to
                // SIZE_1X1.
                phoneValues = widgetSizesList.toArray(new WidgetSize[widgetSizesList.size()]);
            }
            // The same cached array is handed to every caller.
            return phoneValues;
        }

    }
}
