/*
 * Fixed categories for grouping editor elements, each pairing a drawable icon resource with a
 * string label resource. Both ids are served through TextIdIconProvider, and getLabelId returns
 * the same id as getResourceId. Enum constants compare by ordinal, so the declared order is the
 * sort order.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import net.garvotec.android.apps.makeyourclock.activity.actions.TextIdIconProvider;
import net.garvotec.android.commons.R;

public enum ElementCategory implements Comparable<ElementCategory>, TextIdIconProvider {
    CLOCK(R.drawable.element_category_clock, R.string.element_category_clock),
    CALENDAR(R.drawable.element_category_calendar, R.string.element_category_calendar),
    SHAPE(R.drawable.element_category_shapes, R.string.element_category_shape),
    WEATHER(R.drawable.element_category_weather, R.string.element_category_weather),
    BATTERY(R.drawable.element_category_battery, R.string.element_category_battery),
    MEMORY(R.drawable.element_category_memory, R.string.element_category_memory),
    OTHER(R.drawable.element_category_other, R.string.element_category_other);

    private int iconId;
    private int resourceId;

    ElementCategory(int iconId, int resourceId) {
        this.iconId = iconId;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public int getLabelId() {
        // Delegating keeps the label id and the resource id from ever differing.
        return getResourceId();
    }
}
