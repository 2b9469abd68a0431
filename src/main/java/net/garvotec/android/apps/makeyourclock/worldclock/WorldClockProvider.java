/*
 * Supplies the clock and calendar elements a user can place, and fills them from the current time.
 * The constructor registers each element with a code, display strings, a value type and a model.
 * The analog clock is built directly with fixed 60 by 60 bounds. When an element is updated,
 * onElementUpdated takes one Calendar snapshot and hands it to two visitors. ClockTextFormatter
 * turns an element's code into text, and HandUpdater sets the fill percent of circle and pie chart
 * elements, so within one update both read the same instant.
 */
package net.garvotec.android.apps.makeyourclock.worldclock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.apps.makeyourclock.providers.ElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementVisitor;
import net.garvotec.android.apps.makeyourclock.editor.element.TextFormattingVisitor;
import net.garvotec.android.apps.makeyourclock.shapes.elements.AbstractPercentElement;
import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Registers every element this provider offers and, as ElementUpdateListener, refreshes their text and
 * percent values from the current time.
 */
public class WorldClockProvider extends ElementProvider implements ElementUpdateListener {
    /**
     * Elements are added to the provider's element list in the order written here. The codes are
     * the keys that ClockTextFormatter and HandUpdater later compare against, so a code renamed
     * here must be renamed there too.
     */
    public WorldClockProvider(Resources resources) {
        addElement(resources, "hh24mm", R.string.wc_hour_minute_description, R.string.wc_hour_minute_default_value,
                ValueType.NUMBER, null, ElementModel.CLOCK);
        // The analog clock is a drawn shape rather than a text element, so it is configured by
        // hand and added straight to the element list instead of going through addElement.
        AnalogClockElement ace = new AnalogClockElement();
        ace.setModel(ElementModel.CLOCK);
        ace.setCode("analog.clock");
        ace.setElementMeaning(resources.getString(R.string.wc_analog_clock));
        // A 60 by 60 square at the origin. AnalogClockElement draws in the smaller of width and
        // height, so this gives a 30 pixel radius before any scaling.
        ace.setBounds(new Rect(0, 0, 60, 60));
        getElements().add(ace);
        addElement(resources, "hour12", R.string.wc_hour_of_the_day_description, R.string.wc_hour_of_the_day_default_value,
                ValueType.NUMBER, null, ElementModel.CLOCK);
        addCircleElement(resources, ElementModel.CLOCK, "hour.circle", R.string.wc_hour_circle_element);
        addPieChartElement(resources, ElementModel.CLOCK, "hour.pie.chart", R.string.wc_hour_piechart_element);
        // Unlike the other numeric codes, minute passes an explicit
        // TextAlignment.NUMBER_LEADING_ZERO through the longer addElement overload.
        addElement(resources, "minute", R.string.wc_minute_of_the_day_description, R.string.wc_minute_of_the_day_default_value,
                ValueType.NUMBER, null, TextAlignment.NUMBER_LEADING_ZERO, null, ElementModel.CLOCK);
        addCircleElement(resources, ElementModel.CLOCK, "minute.circle", R.string.wc_minute_circle_element);
        addPieChartElement(resources, ElementModel.CLOCK, "minute.pie.chart", R.string.wc_minute_pie_chart_element);
        addElement(resources, "am_pm", R.string.wc_am_pm_description, R.string.wc_am_pm_default_value, ValueType.STRING, null,
                ElementModel.CLOCK);
        addElement(resources, "year_full", R.string.wc_year_description, R.string.wc_year_default_value, ValueType.NUMBER,
                null, ElementModel.CALENDAR);
        addElement(resources, "month_number", R.string.wc_month_number_description,
                R.string.wc_month_number_default_value, ValueType.NUMBER, null, ElementModel.CALENDAR);
        addElement(resources, "month_text", R.string.wc_month_description, R.string.wc_month_default_value, ValueType.STRING,
                null, ElementModel.CALENDAR);
        addElement(resources, "short_month", R.string.wc_month_short_description, R.string.wc_month_short_default_value,
                ValueType.STRING, null, ElementModel.CALENDAR);
        addElement(resources, "day", R.string.wc_day_of_the_month_description,
                R.string.wc_day_of_the_month_default_value, ValueType.NUMBER, null, ElementModel.CALENDAR);
        addElement(resources, "week_day_full", R.string.wc_week_day_full_description,
                R.string.wc_week_day_full_default_value, ValueType.STRING, null, ElementModel.CALENDAR);
        addElement(resources, "short_weekday", R.string.wc_week_day_short_description,
                R.string.wc_week_day_short_default_value, ValueType.STRING, null, ElementModel.CALENDAR);
        addElement(resources, "long_date", R.string.wc_long_date_description, R.string.wc_long_date_default_value,
                ValueType.STRING, null, ElementModel.CALENDAR);
        addElement(resources, "medium_date", R.string.wc_medium_date_description,
                R.string.wc_medium_date_default_value, ValueType.STRING, null, ElementModel.CALENDAR);
        addElement(resources, "short_date", R.string.wc_short_date_description, R.string.wc_short_date_default_value,
                ValueType.STRING, null, ElementModel.CALENDAR);
        // custom_date_format and free_text carry an extra string argument. The formatter takes the
        // pattern for custom_date_format from the element's extra text and the text for free_text
        // from getText2.
        addElement(resources, "custom_date_format", R.string.wc_custom_date_description,
                R.string.wc_custom_date_default_value, ValueType.STRING, "ed.custom.date", ElementModel.CALENDAR);
        addElement(resources, "work_week_number", R.string.wc_work_week_description, R.string.wc_work_week_default_value,
                ValueType.NUMBER, null, ElementModel.CALENDAR);
        addElement(resources, "next.alarm.time", R.string.wc_next_alarm, R.string.wc_next_alarm_default_value,
                ValueType.STRING, null, ElementModel.CLOCK);
        addElement(resources, "free_text", R.string.wc_free_text, R.string.wc_free_text_default_value, ValueType.STRING,
                "ed.free.text", ElementModel.SHAPE);
    }

    @Override
    public void onElementUpdated(Element element) {
        Log.v("MakeYourClock", "WorldClockProvider: updateElement " + element + " called...");
        // One Calendar per update, shared by both visitors below, so an element's text and percent
        // come from the same moment even if the minute rolls over between the two visits.
        final Calendar calendar = Calendar.getInstance();
        // Elements that are not a VisitableElement get no visitors, so no text or percent is set
        // for them.
        if (element instanceof VisitableElement) {
            ((VisitableElement) element).addItems(new ClockTextFormatter(calendar), new HandUpdater(calendar));
        }
    }

    /**
     * Maps an element's code to display text using the calendar given at construction. Numeric
     * codes go through textAlignment and word codes through textKind. The date and am/pm codes
     * switch to Locale.US formatters when MakeYourClockApp.isUsLocaleForced() is true.
     */
    static class ClockTextFormatter extends TextFormattingVisitor {
        private final Calendar calendar;

        public ClockTextFormatter(Calendar calendar) {
            this.calendar = calendar;
        }

        @Override
        public String formatText(ClockFormatElement element, TextKind textKind, TextAlignment textAlignment) {
            String r;
            try {
                String code = element.getCode();
                // Besides the codes the constructor registers, this chain also handles separator
                // codes (slash, dot, colon, dash) and the hour24 and hh12mm codes.
                if (code.equals("slash")) {
                    r = "/";
                } else if (code.equals("free_text")) {
                    r = textKind.convert(element.getText2());
                } else if (code.equals("dot")) {
                    r = ".";
                } else if (code.equals("colon")) {
                    r = ":";
                } else if (code.equals("dash")) {
                    r = "-";
                } else if (code.equals("year_full")) {
                    r = textAlignment.format(calendar.get(Calendar.YEAR));
                } else if (code.equals("hour12")) {
                    // Calendar.HOUR runs from 0 to 11, and formatHour12 turns 0 into 12, so both
                    // midnight and noon read 12.
                    r = formatHour12(textAlignment, calendar.get(Calendar.HOUR));
                } else if (code.equals("minute")) {
                    // Minutes take the number format's alternate form, e.g. a leading zero for plain numbers.
                    r = textAlignment.formatAlt(calendar.get(Calendar.MINUTE));
                } else if (code.equals("hour24")) {
                    r = textAlignment.format(calendar.get(Calendar.HOUR_OF_DAY));
                } else if (code.equals("day")) {
                    r = textAlignment.format(calendar.get(Calendar.DAY_OF_MONTH));
                } else if (code.equals("hh24mm")) {
                    // The hour uses the plain format and the minute the alternate one. At 7:05,
                    // with a leading-zero alternate, this yields 7:05 rather than 7:5. The
                    // separator also goes through textAlignment.
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    r = textAlignment.format(hour) + textAlignment.transform(":") + formatMinute(textAlignment, minute);
                } else if (code.equals("hh12mm")) {
                    int hour = calendar.get(Calendar.HOUR);
                    int minute = calendar.get(Calendar.MINUTE);
                    StringBuilder rSB = new StringBuilder();
                    rSB.append(formatHour12(textAlignment, hour));
                    rSB.append(textAlignment.transform(":"));
                    rSB.append(formatMinute(textAlignment, minute));
                    // The extra text selects an optional am/pm suffix; any other value, or null,
                    // leaves the time bare. For example, 9:05 in the evening with ampm.append.lc
                    // gives 9:05, a space, then the lower-cased marker from the aa pattern.
                    if (element.getExtraText() != null) {
                        if (element.getExtraText().equals("ampm.append.lc")) {
                            rSB.append(' ');
                            SimpleDateFormat amPm = new SimpleDateFormat("aa", getLocale());
                            rSB.append(amPm.format(calendar.getTime()).toLowerCase());
                        }
                        if (element.getExtraText().equals("ampm.append.uc")) {
                            rSB.append(' ');
                            SimpleDateFormat amPm = new SimpleDateFormat("aa", getLocale());
                            rSB.append(amPm.format(calendar.getTime()).toUpperCase());
                        }
                    }
                    r = rSB.toString();
                } else if (code.equals("month_number")) {
                    // Calendar.MONTH is zero-based, so January is 0 and is shown as 1.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    r = textAlignment.format(month);
                } else if (code.equals("month_text")) {
                    // The patterns MMMM, MMM, EEEE and EEE give the full month name, abbreviated
                    // month, full weekday and abbreviated weekday in the chosen locale.
                    r = textKind.convert(formatPattern("MMMM", calendar).toString());
                } else if (code.equals("short_month")) {
                    r = textKind.convert(formatPattern("MMM", calendar).toString());
                } else if (code.equals("week_day_full")) {
                    r = textKind.convert(formatPattern("EEEE", calendar).toString());
                } else if (code.equals("short_weekday")) {
                    r = textKind.convert(formatPattern("EEE", calendar).toString());
                } else if (code.equals("am_pm")) {
                    SimpleDateFormat amPm = new SimpleDateFormat("aa", getLocale());
                    r = textKind.convert(amPm.format(calendar.getTime()));
                } else if (code.equals("long_date")) {
                    r = textKind.convert(formatLongDate(element.getContext(), calendar.getTime()));
                } else if (code.equals("medium_date")) {
                    r = textKind.convert(formatMediumDate(element.getContext(), calendar.getTime()));
                } else if (code.equals("short_date")) {
                    r = textKind.convert(formatShortDate(element.getContext(), calendar.getTime()));
                } else if (code.equals("custom_date_format")) {
                    // The element's extra text is the user's date pattern and is passed as is to
                    // formatPattern. Any exception it causes ends in "-err-".
                    r = textKind.convert(formatPattern(element.getExtraText().toString(), calendar).toString());
                } else if (code.equals("work_week_number")) {
                    // WEEK_OF_YEAR follows the Calendar's locale-dependent rules for the first day
                    // of the week and the minimal days in the first week.
                    r = textAlignment.format(calendar.get(Calendar.WEEK_OF_YEAR));
                } else if (code.equals("next.alarm.time")) {
                    r = textKind.convert(MakeYourClockApp.getNextAlarm());
                } else {
                    r = null;
                }
            } catch (Exception e) {
                Log.e("MakeYourClock", "Error occurred: " + e.getMessage(), e);
                r = "-err-";
            }
            return r;
        }

        /**
         * With the US locale forced, java.text.SimpleDateFormat formats in Locale.US. Otherwise
         * Android's DateFormat.format formats with the device's settings.
         */
        private CharSequence formatPattern(String date, Calendar calendar) {
            return MakeYourClockApp.isUsLocaleForced() ? new SimpleDateFormat(date, Locale.US).format(calendar.getTime()) : DateFormat.format(date, calendar);
        }

        private String formatLongDate(Context context, Date time) {
            // With the US locale forced, this uses the JDK's LONG date style; otherwise it uses
            // the user's long date format from the context. The medium and short helpers below
            // follow the same split.
            return MakeYourClockApp.isUsLocaleForced() ? java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, Locale.US).format(time) : DateFormat.getLongDateFormat(context).format(time);
        }

        private String formatMediumDate(Context context, Date time) {
            return MakeYourClockApp.isUsLocaleForced() ? java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.US).format(time) : DateFormat.getMediumDateFormat(context).format(time);
        }

        private String formatShortDate(Context context, Date time) {
            return MakeYourClockApp.isUsLocaleForced() ? java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.US).format(time) : DateFormat.getDateFormat(context).format(time);
        }

        /**
         * Locale for the am/pm marker, using the same forced-US switch as the date helpers.
         */
        private Locale getLocale() {
            return MakeYourClockApp.isUsLocaleForced() ? Locale.US : Locale.getDefault();
        }

        private String formatHour12(TextAlignment textAlignment, int hour) {
            return textAlignment.format(hour == 0 ? 12 : hour);
        }

        private String formatMinute(TextAlignment textAlignment, int minute) {
            return textAlignment.formatAlt(minute);
        }
    }

    /**
     * Sets the fill of percent elements according to their code. Other codes and non-percent
     * elements are left unchanged.
     */
    private class HandUpdater implements ElementVisitor {
        private Calendar calendar;

        public HandUpdater(Calendar calendar) {
            this.calendar = calendar;
        }

        @Override
        public void visit(Element element) {
            if (element instanceof AbstractPercentElement) {
                AbstractPercentElement ape = (AbstractPercentElement) element;
                String code = ape.getCode();
                // Percent of the current hour, or of the current twelve-hour half of the day
                if (code.equals("minute.circle") || code.equals("minute.pie.chart")) {
                    // Adding 1 makes the last minute fill completely, and integer division
                    // truncates. Minute 29 gives 30 * 100 / 60 = 50, minute 59 gives 6000 / 60 =
                    // 100, and minute 0 gives 1.
                    ape.setPercent((calendar.get(Calendar.MINUTE) + 1) * 100 / 60);
                } else if (code.equals("hour.circle") || code.equals("hour.pie.chart")) {
                    // Counts the minutes elapsed in the current twelve-hour half, plus one, out of
                    // 720. At 3:00 this is 181 * 100 / 720 = 25, and at 11:59 it is 720 * 100 /
                    // 720 = 100.
                    ape.setPercent((calendar.get(Calendar.HOUR) * 60 + calendar.get(Calendar.MINUTE) + 1) * 100 / 720);
                }
            }
        }
    }
}
