/*
 * Registers the weather elements a clock can show, and fills them with live weather data when they
 * are updated. The elements are the city, the current temperature, the last-update info and the
 * provider, plus, for each of today, tomorrow and the day after, a weekday name, a short date, a
 * forecast text, an icon and a min and max temperature. Text elements go through addElement and
 * icons through addPictureElement, each tagged with a code string. onElementUpdated then hands a
 * visitable element two visitors that branch on that same code. WeatherTextResolver builds the
 * display string from MakeYourClockApp's static weather getters, and WeatherIconUpdater swaps an
 * icon's drawable through WeatherIconCache. A code renamed in only one of these places stops
 * resolving.
 */
package net.garvotec.android.apps.makeyourclock.element.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.data.weather.DayPeriod;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherCondition;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherFormatter;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementVisitor;
import net.garvotec.android.apps.makeyourclock.editor.element.TextFormattingVisitor;
import net.garvotec.android.apps.makeyourclock.providers.ElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.shapes.elements.PictureElement;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.makeyourclock.pro.R;

public class WeatherElements extends ElementProvider implements ElementUpdateListener {
    /**
     * Each call pairs a code with a meaning resource, a default-value resource, a value type and
     * the WEATHER model. A text code with no branch in WeatherTextResolver.formatText resolves to
     * null.
     */
    public WeatherElements(Resources resources) {
        addElement(resources,
                "weather_city",
                R.string.weather_location,
                R.string.weather_location_default_value,
                ValueType.STRING, null, ElementModel.WEATHER);
        addElement(resources,
                "weather_current_temperature",
                R.string.weather_current_temperature,
                R.string.weather_current_temperature_default_value,
                ValueType.NUMBER,
                null,
                ElementModel.WEATHER);
        addElement(resources,
                "weather_weekday_name",
                R.string.weather_forecast_today_day_name,
                R.string.weather_forecast_today_day_name_default_value,
                ValueType.STRING, null, ElementModel.WEATHER);
        addElement(resources,
                "weather_short_day",
                R.string.weather_forecast_today_short_date,
                R.string.weather_forecast_today_short_date_default_value,
                ValueType.STRING,
                null,
                ElementModel.WEATHER);
        addElement(resources,
                "weather_forecast_today",
                R.string.weather_forecast_today,
                R.string.weather_forecast_today_default_value,
                ValueType.STRING,
                null,
                ElementModel.WEATHER);
        addPictureElement(resources, "weather_icon", R.string.weather_icon);
        addElement(resources,
                "weather_forecast_min_temperature",
                R.string.weather_forecast_today_min_temp,
                R.string.weather_forecast_today_min_temp_default_value,
                ValueType.NUMBER, null, ElementModel.WEATHER);
        addElement(resources, "weather_forecast_max_temperature",
                R.string.weather_forecast_today_max_temp,
                R.string.weather_forecast_today_max_temp_default_value,
                ValueType.NUMBER, null, ElementModel.WEATHER);
        addElement(resources,
                "weather_weekday_name_tomorrow",
                R.string.weather_forecast_tomorrow_day_name,
                R.string.weather_forecast_tomorrow_day_name_default_value,
                ValueType.STRING, null, ElementModel.WEATHER);
        addElement(resources,
                "weather_short_day_tomorrow",
                R.string.weather_forecast_tomorrow_short_date,
                R.string.weather_forecast_tomorrow_short_date_default_value,
                ValueType.STRING, null, ElementModel.WEATHER);
        // The forecast text and min/max temperatures for tomorrow and the day after reuse today's
        // default-value resources. Only their meanings, day names and short dates have resources
        // of their own.
        addElement(resources,
                "weather_forecast_tomorrow",
                R.string.weather_forecast_tomorrow,
                R.string.weather_forecast_today_default_value,
                ValueType.STRING,
                null, ElementModel.WEATHER);
        addPictureElement(resources, "weather_icon_tomorrow", R.string.weather_icon_tomorrow);
        addElement(resources,
                "weather_forecast_min_temperature_tomorrow",
                R.string.weather_forecast_tomorrow_min_temp,
                R.string.weather_forecast_today_min_temp_default_value,
                ValueType.NUMBER,
                null,
                ElementModel.WEATHER);
        addElement(resources, "weather_forecast_max_temperature_tomorrow",
                R.string.weather_forecast_tomorrow_max_temp,
                R.string.weather_forecast_today_max_temp_default_value,
                ValueType.NUMBER, null, ElementModel.WEATHER);
        addElement(resources,
                "weather_forecast_after_tomorrow",
                R.string.weather_forecast_after_tomorrow,
                R.string.weather_forecast_today_default_value,
                ValueType.STRING, null, ElementModel.WEATHER);
        addElement(resources,
                "weather_weekday_name_after_tomorrow",
                R.string.weather_forecast_after_tomorrow_day_name,
                R.string.weather_forecast_after_tomorrow_day_name_default_value,
                ValueType.STRING,
                null,
                ElementModel.WEATHER);
        addElement(resources,
                "weather_short_day_after_tomorrow",
                R.string.weather_forecast_after_tomorrow_short_date,
                R.string.weather_forecast_after_tomorrow_short_date_default_value,
                ValueType.STRING, null, ElementModel.WEATHER);
        addPictureElement(resources, "weather_icon_after_tomorrow", R.string.weather_icon_after_tomorrow);
        addElement(resources, "weather_forecast_min_temperature_after_tomorrow",
                R.string.weather_forecast_after_tomorrow_min_temp,
                R.string.weather_forecast_today_min_temp_default_value,
                ValueType.NUMBER, null, ElementModel.WEATHER);
        addElement(resources, "weather_forecast_max_temperature_after_tomorrow",
                R.string.weather_forecast_after_tomorrow_max_temp,
                R.string.weather_forecast_today_max_temp_default_value,
                ValueType.NUMBER,
                null, ElementModel.WEATHER);
        addElement(resources, "weather_last_update_info",
                R.string.weather_forecast_last_update_info,
                R.string.weather_forecast_last_update_info_default_value,
                ValueType.STRING,
                null, ElementModel.WEATHER);
        addElement(resources, "weather_provider",
                R.string.weather_provider,
                R.string.weather_provider_default_value,
                ValueType.STRING, null, ElementModel.WEATHER);
    }

    /**
     * The code is what WeatherIconUpdater matches on. The element shows the weather_unknown
     * icon at 60x60 until an update replaces it.
     */
    private void addPictureElement(Resources resources, String code, int meaningResId) {
        // The icon element keeps this provider as its owner and reports the WEATHER_ICON type.
        PictureElement element = new WeatherIconElement(this);
        element.setModel(ElementModel.WEATHER);
        element.setResources(resources);
        element.setCode(code);
        element.setDrawable(resources.getDrawable(R.drawable.weather_unknown));
        element.setElementMeaning(resources.getString(meaningResId));
        element.setBounds(new Rect(0, 0, 60, 60));
        // Icons carry no text, so getText() returns null for them.
        element.setText(null);
        getElements().add(element);
    }

    @Override
    public void onElementUpdated(Element element) {
        if (element instanceof VisitableElement) {
            ((VisitableElement) element).addItems(
                    new WeatherTextResolver(),
                    new WeatherIconUpdater()
            );
        }
    }

    /**
     * The unit is fixed to "°C". The element's number formatting and its two suppress flags decide
     * how the value and the unit letter and degree sign appear.
     */
    private String formatTemperature(ClockFormatElement clockFormatElement,
                                     Integer temperature) {
        return WeatherFormatter.formatTemperature(
                clockFormatElement.getNumberFormatting(),
                temperature,
                "°C",
                clockFormatElement.isSuppressUnitLetter(),
                clockFormatElement.isSuppressDegreeSign());
    }

    /**
     * The style string is the element's extra text, and weatherLastUpdate is a time in epoch
     * milliseconds. A null style, or any style other than the two handled, gives "?".
     */
    private String formatTime(Context context, long weatherLastUpdate, String style) {
        if (style != null) {
            if (style.equals("LUT_xxAgo")) {
                // The 60000 ms minimum resolution reports spans in whole minutes at least, so an
                // update 30 seconds ago is not shown in seconds.
                return DateUtils.getRelativeTimeSpanString(weatherLastUpdate,
                        System.currentTimeMillis(), 60000L).toString();
            } else if (style.equals("LUT_at")) {
                // Uses the device's time format setting for the context, so the same instant can
                // come out in 12- or 24-hour form.
                return DateFormat.getTimeFormat(context).format(new Date(weatherLastUpdate));
            }
        }

        return "?";

    }

    /**
     * Null text becomes an empty string. Text longer than the limit read from the element's extra
     * text is cut to that many characters and an ellipsis is added. For example, with a limit of
     * 5, "Amsterdam" becomes "Amste…", which is six characters.
     */
    public static String truncateText(ClockFormatElement clockFormatElement, String text) {
        if (text != null) {
            int limitChars = parseLimit(clockFormatElement.getExtraText());
            if (text.length() > limitChars) {
                text = text.substring(0, limitChars) + '\u2026';
            }
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Returns the character limit parsed from an element's extra text. Null, blank, unparsable or
     * out-of-range input falls back to 100.
     */
    public static int parseLimit(String limit) {
        int limitChars = 100;
        if (limit != null && limit.trim().length() != 0) {
            try {
                // Only the trimmed string is tested for blankness, and the untrimmed one is
                // parsed. So " 12 " passes the blank check, then fails to parse and falls back to
                // 100.
                limitChars = Integer.parseInt(limit);
                // The usable range is 1 to 99, and 100 covers everything else. For example, "12"
                // gives 12, while "0", "-3" and "150" all give 100.
                if (limitChars <= 0 || limitChars >= 100) {
                    limitChars = 100;
                }
            } catch (Exception e) {

            }
        }
        return limitChars;
    }

    /**
     * Chooses which day's condition to show from a picture element's code. An unknown code is
     * logged and its drawable left unchanged, and non-picture elements are skipped.
     */
    private class WeatherIconUpdater implements ElementVisitor {
        @Override
        public void visit(Element element) {
            if (element instanceof PictureElement) {
                PictureElement picEl = (PictureElement) element;
                if (picEl.getCode().equals("weather_icon")) {
                    setWeatherIcon(picEl, MakeYourClockApp.getWeatherConditionToday());
                } else if (picEl.getCode().equals("weather_icon_tomorrow")) {
                    setWeatherIcon(picEl, MakeYourClockApp.getWeatherConditionTomorrow());
                } else if (picEl.getCode().equals("weather_icon_after_tomorrow")) {
                    setWeatherIcon(picEl, MakeYourClockApp.getWeatherConditionAfterTomorrow());
                } else {
                    Log.w("MakeYourClock", "Picture element with unknown code " + picEl.getCode());
                }
            }
        }

        /**
         * A null condition is drawn as UNKNOWN. Whether the night or day icon is used depends on
         * the device's local hour at the moment of the update, not on the forecast.
         */
        private void setWeatherIcon(PictureElement picEl,
                                    WeatherCondition condition) {
            if (condition == null) {
                condition = WeatherCondition.UNKNOWN;
            }
            Calendar cal = Calendar.getInstance();
            int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            DayPeriod mode;
            // Night covers hours 21 to 23 and 0 to 5. For example, 20:59 has hourOfDay 20 and is
            // DAY, while 21:00 is NIGHT and 06:00 is DAY again.
            if (hourOfDay > 20 || hourOfDay < 6) {
                mode = DayPeriod.NIGHT;
            } else {
                mode = DayPeriod.DAY;
            }
            // The context is only present after attach(). Without it the element keeps its
            // previous drawable, such as the weather_unknown icon set at registration.
            if (picEl.getContext() != null) {
                Log.v("MakeYourClock", "Setting drawable to " + picEl.getCode() + ", mode=" + mode);
                picEl.setDrawable(WeatherIconCache
                        .getWeatherDrawable(picEl.getContext(), condition, mode));
            } else {
                Log.w("MakeYourClock", "Warning: context not set for " + this);
            }
        }
    }

    /**
     * Maps each text element's code to its display string. Temperatures go through
     * formatTemperature, and the city and forecast texts are truncated before string formatting.
     * Weekday names, the provider and the last-update text are converted without truncation.
     */
    private class WeatherTextResolver extends TextFormattingVisitor {
        @Override
        public String formatText(ClockFormatElement clockFormatElement, TextKind text, TextAlignment align) {
            String code = clockFormatElement.getCode();
            // The extra text has two uses. For the last-update element it is the time style, and
            // for the truncated elements truncateText reads it again as the character limit.
            String textMeaning = clockFormatElement.getExtraText();

            if (code.equals("weather_current_temperature")) {
                return formatTemperature(clockFormatElement,
                        MakeYourClockApp.getCurrentTemperature());
            } else if (code.equals("weather_city")) {
                String cityName = truncateText(clockFormatElement,
                        MakeYourClockApp.getWeatherCity());
                // The city name is truncated first, so the limit counts characters before the
                // string formatting is applied.
                return clockFormatElement.getStringFormatting().convert(cityName);
            } else if (code.equals("weather_forecast_today")) {
                return clockFormatElement.getStringFormatting().convert(truncateText(clockFormatElement, MakeYourClockApp.getForecastToday()));  // format text
            } else if (code.equals("weather_forecast_min_temperature")) {
                return formatTemperature(clockFormatElement, MakeYourClockApp.getMinTemperatureToday());
            } else if (code.equals("weather_forecast_max_temperature")) {
                return formatTemperature(clockFormatElement, MakeYourClockApp.getMaxTemperatureToday());
            } else if (code.equals("weather_weekday_name")) {
                // Weekday names are not truncated, so the extra-text limit has no effect on them.
                return formatText(clockFormatElement, MakeYourClockApp.getWeekdayNameToday());
            } else if (code.equals("weather_short_day")) {
                return formatDate(clockFormatElement, MakeYourClockApp.getShortDayToday());
            } else if (code.equals("weather_forecast_tomorrow")) {
                return clockFormatElement.getStringFormatting().convert(truncateText(clockFormatElement, MakeYourClockApp.getForecastTomorrow()));
            } else if (code.equals("weather_forecast_min_temperature_tomorrow")) {
                return formatTemperature(clockFormatElement, MakeYourClockApp.getMinTemperatureTomorrow());
            } else if (code.equals("weather_forecast_max_temperature_tomorrow")) {
                return formatTemperature(clockFormatElement, MakeYourClockApp.getMaxTemperatureTomorrow());
            } else if (code.equals("weather_weekday_name_tomorrow")) {
                return formatText(clockFormatElement, MakeYourClockApp.getWeekdayNameTomorrow());
            } else if (code.equals("weather_short_day_tomorrow")) {
                return formatDate(clockFormatElement, MakeYourClockApp.getShortDayTomorrow());
            } else if (code.equals("weather_forecast_after_tomorrow")) {
                return clockFormatElement.getStringFormatting().convert(truncateText(clockFormatElement, MakeYourClockApp.getForecastAfterTomorrow()));

            } else if (code.equals("weather_forecast_min_temperature_after_tomorrow")) {
                return formatTemperature(clockFormatElement, MakeYourClockApp.getMinTemperatureAfterTomorrow());

            } else if (code.equals("weather_forecast_max_temperature_after_tomorrow")) {
                return formatTemperature(clockFormatElement, MakeYourClockApp.getMaxTemperatureAfterTomorrow());
            } else if (code.equals("weather_weekday_name_after_tomorrow")) {
                return formatText(clockFormatElement, MakeYourClockApp.getWeekdayNameAfterTomorrow());
            } else if (code.equals("weather_short_day_after_tomorrow")) {
                return formatDate(clockFormatElement, MakeYourClockApp.getShortDayAfterTomorrow());
            } else if (code.equals("weather_last_update_info")) {
                // The formatted time and the "?" fallback both pass through the element's string
                // formatting.
                long weatherLastUpdate = MakeYourClockApp.getWeatherLastUpdate();
                return clockFormatElement
                        .getStringFormatting()
                        .convert(formatTime(clockFormatElement.getContext(), weatherLastUpdate, textMeaning));
            } else if (code.equals("weather_provider")) {
                return clockFormatElement.getStringFormatting().convert(MakeYourClockApp.getWeatherProvider());
            }
            // Reached for any code not listed above.
            return null;
        }

        private String formatText(ClockFormatElement clockFormatElement, String value) {
            return clockFormatElement.getStringFormatting().convert(value);
        }

        /**
         * Builds a day-and-month string by formatting the date in the default locale's SHORT style
         * and dropping its last three characters. Any exception while formatting or cutting, such
         * as a formatted string shorter than three characters, is logged and gives "---".
         */
        private String formatDate(ClockFormatElement clockFormatElement, Date date) {
            String storeText;
            try {
                String style = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(date);
                // For example, a SHORT result of "3/14/24" loses "/24" and becomes "3/14".
                storeText = clockFormatElement.getStringFormatting().convert(style.substring(0, style.length() - 3));// leave just date and month, drop year
            } catch (Exception e) {
                Log.w("MakeYourClock", "Error formating date " + date, e);
                storeText = "---";
            }
            return storeText;
        }
    }
}
