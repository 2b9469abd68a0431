/*
 * Supplies the battery elements and keeps them current. The constructor registers three text
 * elements, a circle, a pie chart and a vertical and a horizontal bar, all tagged with the battery
 * model. When an element is updated, a visitable element is given two visitors: one that formats
 * battery readings into text and one that sets the percent of the battery shapes, both reading
 * live values from the app class.
 */
package net.garvotec.android.apps.makeyourclock.providers.battery;

import android.content.res.Resources;
import android.graphics.Rect;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherFormatter;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementVisitor;
import net.garvotec.android.apps.makeyourclock.editor.element.TextFormattingVisitor;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.apps.makeyourclock.providers.ElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.shapes.elements.AbstractPercentElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.HorizontalPercentBarElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.VerticalPercentBarElement;
import net.garvotec.android.makeyourclock.pro.R;

public class BatteryElementProvider extends ElementProvider implements ElementUpdateListener {

  public BatteryElementProvider(Resources resources) {
    // Capacity is a number with percent alignment; voltage and temperature pass no size or border,
    // so their formatting setters are not called.
    addElement(resources, "battery_capacity", R.string.battery_capacity, R.string.battery_capacity_default_value, ValueType.NUMBER,
      null, TextAlignment.PERCENT, null, ElementModel.BATTERY);
    addElement(resources, "battery_voltage", R.string.battery_voltage, R.string.battery_voltage_default_value, ValueType.STRING, null,
      ElementModel.BATTERY);
    addElement(resources, "battery_temperature", R.string.battery_temperature, R.string.battery_temperature_default_value, ValueType.NUMBER,
      null, ElementModel.BATTERY);
    addCircleElement(resources, ElementModel.BATTERY, "battery_circle", R.string.battery_circle_percent_element);
    addPieChartElement(resources, ElementModel.BATTERY, "battery_pie_chart", R.string.battery_pie_chart_element);
    {
      // Bars are sized by orientation: 15 wide by 60 tall here, 60 by 15 for the horizontal bar
      // below.
      VerticalPercentBarElement e1 = new VerticalPercentBarElement();
      e1.setModel(ElementModel.BATTERY);
      e1.setCode("battery_vert_rect");
      e1.setElementMeaning(resources.getString(R.string.battery_vertical_rect_element));
      e1.setBounds(new Rect(0, 0, 15, 60));
      getElements().add(e1);
    }
    {
      HorizontalPercentBarElement e1 = new HorizontalPercentBarElement();
      e1.setModel(ElementModel.BATTERY);
      e1.setCode("battery_hor_rect");
      e1.setElementMeaning(resources.getString(R.string.battery_horizontal_rect_element));
      e1.setBounds(new Rect(0, 0, 60, 15));
      getElements().add(e1);
    }
  }

  @Override
  public void onElementUpdated(Element element) {
    // Non-visitable elements are ignored; a new pair of visitors is created on each update.
    if (element instanceof VisitableElement) {
      ((VisitableElement) element).addItems(new BatteryValueFormatter(), new BatteryLabelUpdater());
    }
  }

  private class BatteryValueFormatter extends TextFormattingVisitor {

    /**
     * Chooses a reading by element code and formats it with the element's own settings.
     */
    @Override public String formatText(ClockFormatElement element, TextKind border, TextAlignment size) {
      String result = null;
      String code = element.getCode();
      if (code.equals("battery_voltage")) {
        result = formatStringValue(element, MakeYourClockApp.getBatteryVoltage());
      } else if (code.equals("battery_capacity")) {
        result = formatIntValue(element, MakeYourClockApp.getBatteryLevel());
      } else if (code.equals("battery_status")) {
        result = formatIntValue(element, MakeYourClockApp.getBatteryStatus());
      } else if (code.equals("battery_temperature")) {
        // temperature is reported in tenths of a degree
        result = WeatherFormatter
          .formatTemperature(element.getNumberFormatting(), MakeYourClockApp.getBatteryTemperature() / 10, "\u00B0C", element.isSuppressUnitLetter(), element.isSuppressDegreeSign());
      }
      // Null when the code matches none of the branches, including any non-battery element that
      // reaches this visitor.
      return result;
    }
  }

  /**
   * Formats through whatever number formatting the element currently holds.
   */
  private String formatIntValue(ClockFormatElement element, Integer value) {
    return element.getNumberFormatting().format(value);
  }

  /**
   * String counterpart used for voltage, converting through the element's string formatting.
   */
  private String formatStringValue(ClockFormatElement element, String value) {
    return element.getStringFormatting().convert(value);
  }

  private class BatteryLabelUpdater implements ElementVisitor {
    @Override
    public void visit(Element element) {
      // Only percent shapes are touched, and only those with one of the four battery shape codes,
      // so percent shapes from other providers keep their values.
      if (element instanceof AbstractPercentElement) {
        AbstractPercentElement percentElement = (AbstractPercentElement) element;
        final String code = percentElement.getCode();
        if (code.equals("battery_pie_chart") || code.equals("battery_circle") || code.equals("battery_hor_rect") || code
          .equals("battery_vert_rect")) {
          // All four shapes show the battery level directly as their percent; a level of 80 sets
          // each of them to 80.
          final Integer batteryLevel = MakeYourClockApp.getBatteryLevel();
          percentElement.setPercent(batteryLevel);
        }
      }
    }
  }
}
