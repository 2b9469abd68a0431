/*
 * Builds element templates for storage space, phone state and a plugin variable, and fills in
 * their live values when elements update. The constructor registers each template under a string
 * code. onElementUpdated attaches two visitors to each visitable element, and those visitors
 * decide what to write by comparing the element's code with the same string literals. Storage
 * percentages reach shape elements as a number and text elements as formatted text, while free
 * space in bytes is rendered as a size string. A code renamed in one place but not the other
 * leaves that element without updates.
 */
package net.garvotec.android.apps.makeyourclock.features.templates;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.format.Formatter;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.apps.makeyourclock.shapes.elements.AbstractPercentElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.CirclePercentElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.HorizontalPercentBarElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.PieChartElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.VerticalPercentBarElement;
import net.garvotec.android.apps.makeyourclock.providers.ElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementVisitor;
import net.garvotec.android.apps.makeyourclock.editor.element.TextFormattingVisitor;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.element.weather.WeatherElements;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Element templates for remaining space information, phone state and plugin variables.
 */
public class MemorySpaceInfo extends ElementProvider implements ElementUpdateListener {

    /**
     * Templates are added to getElements() in the order written here: SD card, then internal
     * memory, then phone state, then plugin.
     */
    public MemorySpaceInfo(Resources r) {
        // All four SD card shape codes below are grouped in PercentValueUpdater, so each of these
        // shapes receives the same SD card percentage.
        addCircleIndicator(r, "space_sd_card", R.string.space_sd_card_circle);

        addPieChart(r, "space_sd_card_pie", R.string.space_sd_card_pie);

        addVerticalLine(r, "sd_card_space_vert_line", R.string.space_sd_card_vertical_line);

        addHorizontalLine(r, "sd_card_space_hor_line", R.string.space_sd_card_horizontal_line);

        // Percentage text template, filled by FreeSpaceValueUpdater with getSdCardPercent()
        // formatted through the alignment it receives.
        addElement(r, "space_sd_card_pct", R.string.space_sd_card_pct,
                R.string.hundred_percent,
                ValueType.NUMBER, null, TextAlignment.PERCENT, null, ElementModel.MEMORY);
        // Free space text template, whose value comes from getSdCardFreeSpace() passed through
        // formatSize.
        addElement(r, "sd_card_free_space", R.string.space_sd_card_free_space_value, R.string.ninety_nine_mb,
                ValueType.NUMBER, null, ElementModel.MEMORY);


        // Same four shapes for internal memory; their codes form the second group in
        // PercentValueUpdater.
        addCircleIndicator(r, "space_internal_memory", R.string.space_internal_memory_circle);
        addPieChart(r, "space_internal_memory_pie", R.string.space_internal_memory_pie);
        addVerticalLine(r, "space_internal_vert_line", R.string.space_internal_memory_vertical_line);
        addHorizontalLine(r, "space_internal_hor_line", R.string.space_internal_memory_horizontal_line);

        addElement(r, "space_internal_memory_pct", R.string.space_internal_memory_pct,
                R.string.hundred_percent,
                ValueType.NUMBER, null, TextAlignment.PERCENT, null, ElementModel.MEMORY);
        addElement(r, "space_internal_memory_free_space", R.string.space_internal_memory_free_space_value, R.string.ninety_nine_mb,
                ValueType.NUMBER, null, ElementModel.MEMORY);

        // Phone state templates; their text is truncated per element before the textKind
        // conversion.
        addElement(r, "carrier_name", R.string.carrier_name, R.string.carrier_name_default,
                ValueType.STRING, null, ElementModel.PHONE_STATE);

        addElement(r, "wifi_ssid", R.string.wifi_ssid, R.string.wifi_ssid_default,
                ValueType.STRING, null, ElementModel.PHONE_STATE);

        // When this element's value is filled, its extra text is the argument passed to
        // getLocaleVariable.
        addElement(r, "locale_variable", R.string.locale_variable, R.string.locale_variable_default,
                ValueType.STRING, null, ElementModel.PLUGINS);

    }

    /**
     * Pie chart template sized 60 by 60. Like the other shape helpers, it tags the element with
     * ElementModel.MEMORY and reads its meaning from the string resource.
     */
    private void addPieChart(Resources r, String code, int elementResId) {
        PieChartElement pieChartElement = new PieChartElement();
        pieChartElement.setModel(ElementModel.MEMORY);
        pieChartElement.setCode(code);
        pieChartElement.setElementMeaning(r.getString(elementResId));
        pieChartElement.setBounds(new Rect(0, 0, 60, 60));
        getElements().add(pieChartElement);
    }

    /**
     * Upright bar: Rect(0, 0, 15, 60) gives a width of 15 and a height of 60.
     */
    private void addVerticalLine(Resources r, String code, int elementResId) {
        VerticalPercentBarElement verticalPercentBarElement = new VerticalPercentBarElement();
        verticalPercentBarElement.setModel(ElementModel.MEMORY);
        verticalPercentBarElement.setCode(code);
        verticalPercentBarElement.setElementMeaning(r.getString(elementResId));
        verticalPercentBarElement.setBounds(new Rect(0, 0, 15, 60));
        getElements().add(verticalPercentBarElement);

    }

    /**
     * Flat bar, 60 wide and 15 high: the vertical bar's dimensions swapped.
     */
    private void addHorizontalLine(Resources r, String code, int elementResId) {
        HorizontalPercentBarElement horizontalPercentBarElement = new HorizontalPercentBarElement();
        horizontalPercentBarElement.setModel(ElementModel.MEMORY);
        horizontalPercentBarElement.setCode(code);
        horizontalPercentBarElement.setElementMeaning(r.getString(elementResId));
        horizontalPercentBarElement.setBounds(new Rect(0, 0, 60, 15));
        getElements().add(horizontalPercentBarElement);
    }

    /**
     * Circle indicator template, 60 by 60, returned after it is added to getElements().
     */
    private CirclePercentElement addCircleIndicator(Resources r, String code, int elementResId) {
        CirclePercentElement circlePercentElement = new CirclePercentElement();
        circlePercentElement.setModel(ElementModel.MEMORY);
        circlePercentElement.setCode(code);
        circlePercentElement.setElementMeaning(r.getString(elementResId));
        circlePercentElement.setBounds(new Rect(0, 0, 60, 60));
        getElements().add(circlePercentElement);
        return circlePercentElement;
    }

    /**
     * Only elements implementing VisitableElement get the updaters, and a new pair of visitors is
     * created on each call.
     */
    @Override
    public void onElementUpdated(Element element) {
        if (element instanceof VisitableElement) {
            ((VisitableElement) element).addItems(new FreeSpaceValueUpdater(), new PercentValueUpdater());
        }
    }


    /**
     * Turns a byte count into a size string with units through Formatter.formatFileSize, using the
     * context's resources, and logs both values at verbose level.
     */
    private static String formatSize(Context c, long value, TextAlignment alignment) {

        String result = Formatter.formatFileSize(c, value);
        Log.v("MakeYourClock", "Formatting " + value + " to " + result);
        return result;

    }

    /**
     * Writes the new text straight into the element with setText and returns null rather than the
     * text. Codes it does not list leave the element's text untouched.
     */
    static class FreeSpaceValueUpdater extends TextFormattingVisitor {
        @Override
        public String formatText(ClockFormatElement ce, TextKind textKind, TextAlignment alignment) {
            String code = ce.getCode();
            if (code.equals("sd_card_free_space")) {
                ce.setText(formatSize(ce.getContext(), MakeYourClockApp.getSdCardFreeSpace(), alignment));
            } else if (code.equals("space_internal_memory_free_space")) {
                ce.setText(formatSize(ce.getContext(), MakeYourClockApp.getInternalMemoryFreeSpace(), alignment));
            } else if (code.equals("space_internal_memory_pct")) {
                ce.setText(alignment.format(MakeYourClockApp.getInternalMemoryPercent()));
            } else if (code.equals("space_sd_card_pct")) {
                ce.setText(alignment.format(MakeYourClockApp.getSdCardPercent()));
            } else if (code.equals("carrier_name")) {
                // Carrier name and SSID are shortened by truncateText according to the element's
                // own settings, then passed through textKind.convert.
                ce.setText(textKind.convert(WeatherElements.truncateText(ce, MakeYourClockApp.getCarrierName())));
            } else if (code.equals("wifi_ssid")) {
                ce.setText(textKind.convert(WeatherElements.truncateText(ce, MakeYourClockApp.getWifiSsid())));
            } else if (code.equals("locale_variable")) {
                // The locale variable is not truncated; only the textKind conversion applies.
                ce.setText(textKind.convert(MakeYourClockApp.getLocaleVariable(ce.getExtraText())));
            }
            return null;
        }
    }

    /**
     * Sets the percent only on percent shapes; any other element type or code is left unchanged.
     * The two code groups do not overlap, so at most one branch runs for each element.
     */
    static class PercentValueUpdater implements ElementVisitor {
        @Override
        public void visit(Element element) {
            if (element instanceof AbstractPercentElement) {
                String code = element.getCode();
                if (code.equals("space_sd_card")
                        || code.equals("space_sd_card_pie")
                        || code.equals("sd_card_space_hor_line")
                        || code.equals("sd_card_space_vert_line")) {
                    AbstractPercentElement item = (AbstractPercentElement) element;
                    item.setPercent(MakeYourClockApp.getSdCardPercent());
                }
                if (code.equals("space_internal_memory")
                        || code.equals("space_internal_memory_pie")
                        || code.equals("space_internal_vert_line")
                        || code.equals("space_internal_hor_line")) {
                    AbstractPercentElement item = (AbstractPercentElement) element;
                    item.setPercent(MakeYourClockApp.getInternalMemoryPercent());
                }

            }
        }
    }
}
