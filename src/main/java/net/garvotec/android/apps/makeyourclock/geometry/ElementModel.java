/*
 * Enumerates element categories, each holding a drawable icon and a string label, and exposes them
 * through the NumberedItem interface.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.activity.actions.NumberedItem;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Element categories, each with an icon and a label.
 */
public enum ElementModel implements Comparable<ElementModel>, NumberedItem {
    CLOCK(R.drawable.element_category_clock, R.string.element_category_clock),
    CALENDAR(R.drawable.element_category_calendar, R.string.element_category_calendar),
    SHAPE(R.drawable.element_category_shapes, R.string.element_category_shape),
    WEATHER(R.drawable.element_category_weather, R.string.element_category_weather),
    BATTERY(R.drawable.element_category_battery, R.string.element_category_battery),
    MEMORY(R.drawable.element_category_memory, R.string.element_category_memory),
    OTHER(R.drawable.element_category_other, R.string.element_category_other),
    PHONE_STATE(R.drawable.element_category_phone_state, R.string.element_category_phone_state),
    PLUGINS(R.drawable.element_category_plugins, R.string.element_category_plugins);
    private int iconRes;
    private int labelRes;

    ElementModel(int icon, int label) {
        this.iconRes = icon;
        this.labelRes = label;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * Reports the icon drawable resource as the item id, so callers get a resource id here and not
     * the ordinal.
     */
    @Override
    public int getId() {
        return iconRes;
    }

    /**
     * Reports the label string resource as the item number. Callers of NumberedItem receive a
     * resource id here, not a count or a position.
     */
    @Override
    public int getNumber() {
        return getLabelRes();
    }
}
