/*
 * Enumerates the kinds of element that can be placed. Each kind carries only the drawable resource
 * that getIconRes returns.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.makeyourclock.pro.R;

public enum ElementType {

    PIE_CHART(R.drawable.element_type_pie_chart),
    CIRCLE_PERCENT(R.drawable.element_type_circle_percent),
    CIRCLE(R.drawable.element_type_circle),

    RECTANGLE(R.drawable.element_type_rectangle),

    HORIZONTAL_LINE(R.drawable.element_type_horizontal_line),
    VERTICAL_LINE(R.drawable.element_type_vertical_line),

    VERTICAL_PERCENT_BAR(R.drawable.element_type_vertical_percent),
    HORIZONTAL_PERCENT_BAR(R.drawable.element_type_horizontal_percent),


    TEXT(R.drawable.element_type_text),
    NUMBER(R.drawable.element_type_number),
    NUMBER_TEXT(R.drawable.element_type_number_text),
    /**
     * Weather icons and clocks reuse their category drawables rather than having a drawable of
     * their own.
     */
    WEATHER_ICON(R.drawable.element_category_weather),
    OTHER(R.drawable.element_type_other),
    CLOCK(R.drawable.element_category_clock);


    private int iconRes;

    ElementType(int iconRes) {

        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

}
