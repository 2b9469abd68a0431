/*
 * Supplies battery elements, all marked pro-version-only, and refreshes them with readings from
 * MakeYourClockApp. The constructor registers three text elements through addElement and four
 * percent shapes built by hand. updateElement then passes any updatable element two callbacks: one
 * computes text from the element's code, and the other sets the percent of the battery shapes.
 * Both callbacks match on the battery codes, so elements from other providers that reach this one
 * through CompoundProvider get no percent change and null text.
 */
package net.garvotec.android.apps.makeyourclock.providers.battery;

import android.content.res.Resources;
import android.graphics.Rect;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherUtils;
import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.editor.elements.TextElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.model.enums.FormattingCapabilities;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;
import net.garvotec.android.apps.makeyourclock.providers.ElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.ProVersionOnlyAddDialogCallback;
import net.garvotec.android.apps.makeyourclock.providers.UpdatableElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.AbstractPercentDisplayingElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PercentCircleElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PercentHorizontalBarElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PercentVerticalBarElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PieChartElement;
import net.garvotec.android.commons.R;

public class BatteryProvider extends ElementsProvider implements UpdatableElementProvider {

    /**
     * The update callbacks identify battery elements only by these code strings, so the codes must
     * stay unique across providers or foreign elements would be overwritten.
     */
    private final static String CODE_BATTERY_CAPACITY = "battery_capacity";

    private final static String CODE_BATTERY_STATUS = "battery_status";

    private final static String CODE_BATTERY_VOLTAGE = "battery_voltage";

    private final static String CODE_CIRCLE_BATTERY = "battery_circle";

    private final static String CODE_HOR_RECT_BATTERY = "battery_hor_rect";

    private final static String CODE_PIE_CHART_BATTERY = "battery_pie_chart";

    private final static String CODE_VERT_RECT_BATTERY = "battery_vert_rect";

    private final static String CODE_BATTERY_TEMPERATURE = "battery_temperature";

    /**
     * Sets the percent of the circle, pie and bar elements from the battery level. Percent
     * elements with other codes are skipped, because updates forwarded through CompoundProvider
     * can carry elements of other providers.
     */
    private class UpdateBatteryIndicatorsCallback implements ElementsGroup.UpdateCallback {
        @Override
        public void forwardProcessing(Element e) {
            if (e instanceof AbstractPercentDisplayingElement) {
                String code = ((AbstractPercentDisplayingElement) e).getCode();
                if (code.equals(CODE_PIE_CHART_BATTERY) || code.equals(CODE_CIRCLE_BATTERY) || code.equals(CODE_HOR_RECT_BATTERY)
                    || code.equals(CODE_VERT_RECT_BATTERY)) {
                    // The level is read anew on each update rather than cached in the element.
                    Integer batteryLevel = MakeYourClockApp.getBatteryLevel();
                    ((AbstractPercentDisplayingElement) e).setPercent(batteryLevel);
                }
            }
        }
    }

    /**
     * Picks the reading by element code and formats it with the element's own formatting. Capacity
     * goes through the number formatting, voltage and status through the string formatting, and
     * temperature through the weather temperature formatter with the degree Celsius sign. Returns
     * null for any other code.
     */
    private class UpdateTextCallback extends ElementsGroup.UpdateTextCallback {
        @Override
        public String createText(TextElement textElement, StringFormatting stringFormatting, NumberFormatting numberFormatting) {
            String code = textElement.getCode();
            // temperature is reported in tenths of a degree Celsius
            return code.equals(CODE_BATTERY_VOLTAGE) ? assignText(textElement, MakeYourClockApp.getVoltage())
                   : code.equals(CODE_BATTERY_CAPACITY) ? assignNumber(textElement, MakeYourClockApp.getBatteryLevel())
                   : code.equals(CODE_BATTERY_STATUS) ? assignText(textElement, MakeYourClockApp.getBatteryStatus())
                   : code.equals(CODE_BATTERY_TEMPERATURE) ?
                           WeatherUtils.convertTemperatureToString(textElement.getNumberFormatting(),
                                   MakeYourClockApp.getTemperature() / 10, "\u2103")
                           : null;
        }
    }

    public BatteryProvider(Resources resources) {
        // Capacity starts with percent number formatting; voltage uses the shorter overload, so it
        // keeps the TextElement's default formattings.
        addElement(resources, CODE_BATTERY_CAPACITY, R.string.battery_capacity, R.string.battery_capacity_default_value, FormattingCapabilities.NUMBER,
            null,
            NumberFormatting.PERCENT, null, true, ElementCategory.BATTERY);
        addElement(resources, CODE_BATTERY_VOLTAGE, R.string.battery_voltage, R.string.battery_voltage_default_value, FormattingCapabilities.STRING,
            null,
            true, ElementCategory.BATTERY);
        // Temperature can take number formatting but gets no default one, so
        // convertTemperatureToString uses whatever the TextElement starts with.
        addElement(resources, CODE_BATTERY_TEMPERATURE, R.string.battery_temperature, R.string.battery_temperature_default_value, FormattingCapabilities.NUMBER, null,
            true, ElementCategory.BATTERY);

        // Shape elements bypass createElement, so each one sets its category, pro-only flag and
        // pro-only dialog code itself and is appended to the live collection from
        // getAvailableElements.
        PercentCircleElement percentCircleElement = new PercentCircleElement();
        percentCircleElement.setCategory(ElementCategory.BATTERY);
        percentCircleElement.setFullVersionOnlyElement(true);
        percentCircleElement.setCode(CODE_CIRCLE_BATTERY);
        percentCircleElement.setElementMeaning(resources.getString(R.string.battery_circle_percent_element));
        // The circle and the pie chart each get a 60 by 60 box.
        percentCircleElement.setBounds(new Rect(0, 0, 60, 60));
        percentCircleElement.setEditDialogCode(ProVersionOnlyAddDialogCallback.EDIT_DIALOG_PRO_ONLY);
        getAvailableElements().add(percentCircleElement);

        PieChartElement pieChartElement = new PieChartElement();
        pieChartElement.setCategory(ElementCategory.BATTERY);
        pieChartElement.setFullVersionOnlyElement(true);
        pieChartElement.setCode(CODE_PIE_CHART_BATTERY);
        pieChartElement.setElementMeaning(resources.getString(R.string.battery_pie_chart_element));
        pieChartElement.setBounds(new Rect(0, 0, 60, 60));
        pieChartElement.setEditDialogCode(ProVersionOnlyAddDialogCallback.EDIT_DIALOG_PRO_ONLY);
        getAvailableElements().add(pieChartElement);

        PercentVerticalBarElement percentVerticalBarElement = new PercentVerticalBarElement();
        percentVerticalBarElement.setCategory(ElementCategory.BATTERY);
        percentVerticalBarElement.setFullVersionOnlyElement(true);
        percentVerticalBarElement.setCode(CODE_VERT_RECT_BATTERY);
        percentVerticalBarElement.setElementMeaning(resources.getString(R.string.battery_vertical_rect_element));
        // The vertical bar is 15 wide and 60 tall; the horizontal bar below swaps these to 60 by
        // 15.
        percentVerticalBarElement.setBounds(new Rect(0, 0, 15, 60));
        percentVerticalBarElement.setEditDialogCode(ProVersionOnlyAddDialogCallback.EDIT_DIALOG_PRO_ONLY);
        getAvailableElements().add(percentVerticalBarElement);

        PercentHorizontalBarElement percentHorizontalBarElement = new PercentHorizontalBarElement();
        percentHorizontalBarElement.setCategory(ElementCategory.BATTERY);
        percentHorizontalBarElement.setFullVersionOnlyElement(true);
        percentHorizontalBarElement.setCode(CODE_HOR_RECT_BATTERY);
        percentHorizontalBarElement.setElementMeaning(resources.getString(R.string.battery_horizontal_rect_element));
        percentHorizontalBarElement.setBounds(new Rect(0, 0, 60, 15));
        percentHorizontalBarElement.setEditDialogCode(ProVersionOnlyAddDialogCallback.EDIT_DIALOG_PRO_ONLY);
        getAvailableElements().add(percentHorizontalBarElement);
    }

    /**
     * Formats an integer reading with the element's chosen number formatting.
     */
    private String assignNumber(TextElement textElement, Integer batteryLevel) {
        return textElement.getNumberFormatting().formatNumber(batteryLevel);
    }

    /**
     * Formats a string reading with the element's chosen string formatting; it is used for both
     * voltage and status, whatever the parameter name says.
     */
    private String assignText(TextElement textElement, String voltage) {
        return textElement.getStringFormatting().formatString(voltage);
    }


    /**
     * Elements that are not updatable are ignored; new callbacks are created on each call and hold
     * no state of their own.
     */
    @Override
    public void updateElement(Element element) {
        if (element instanceof UpdatableElement) {
            ((UpdatableElement) element).updateElement(new UpdateTextCallback(), new UpdateBatteryIndicatorsCallback());
        }
    }
}
