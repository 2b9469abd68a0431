/*
 * Registers the weather elements a clock layout can use and refreshes their content from the
 * weather values held by MakeYourClockApp. The constructor adds five text elements and one picture
 * element to the available list. updateElement passes an updatable element one text callback and
 * one image callback. The text callback picks a value by element code, and the image callback
 * picks a day or night icon by the current hour. The city element's extra text holds a maximum
 * length, which is edited in WeatherCityLengthDialogCallback and applied when the city text is
 * built.
 */
package net.garvotec.android.apps.makeyourclock.providers.weather;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherForecastImage;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherImageMode;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherUtils;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.editor.elements.TextElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.model.enums.FormattingCapabilities;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;
import net.garvotec.android.apps.makeyourclock.providers.ElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.UpdatableElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PictureElement;
import net.garvotec.android.commons.R;

public class WeatherProvider extends ElementsProvider implements UpdatableElementProvider {
    public static final String CODE_WEATHER_CITY = "weather_city";
    public static final String CODE_WEATHER_CURRENT_TEMPERATURE = "weather_current_temperature";
    public static final String CODE_WEATHER_FORECAST_TODAY = "weather_forecast_today";
    public static final String CODE_WEATHER_ICON = "weather_icon";
    public static final String CODE_WEATHER_MAX_TEMPERATURE = "weather_forecast_max_temperature";
    public static final String CODE_WEATHER_MIN_TEMPERATURE = "weather_forecast_min_temperature";

    /**
     * Default and upper bound for the city text length, and the value seeded into the length
     * dialog when none is set.
     */
    private static final int MAX_LENGTH = 100;

    /**
     * Every text element here is a pro-only weather element, given its name and default text from
     * string resources and either string or number formatting. The icon is built by hand, with an
     * anonymous subclass so it reports the weather icon type. It starts with the unknown-weather
     * drawable in a 60x60 box at the origin. Its resources are stored so UpdateImageCallback can
     * load icons later.
     */
    public WeatherProvider(Resources resources) {
        addElement(resources, CODE_WEATHER_FORECAST_TODAY, R.string.weather_forecast_today, R.string.weather_forecast_today_default_value,
                FormattingCapabilities.STRING, "editDialogProOnly", true, ElementCategory.WEATHER);
        addElement(resources, CODE_WEATHER_CITY, R.string.weather_location, R.string.weather_location_default_value,
                FormattingCapabilities.STRING, "editDialogProOnly", true, ElementCategory.WEATHER);
        addElement(resources, CODE_WEATHER_MIN_TEMPERATURE, R.string.weather_forecast_today_min_temp, R.string.weather_forecast_today_min_temp_default_value,
                FormattingCapabilities.NUMBER, "editDialogProOnly", true, ElementCategory.WEATHER);
        addElement(resources, CODE_WEATHER_CURRENT_TEMPERATURE, R.string.weather_current_temperature, R.string.weather_current_temperature_default_value,
                FormattingCapabilities.NUMBER, "editDialogProOnly", true, ElementCategory.WEATHER);
        addElement(resources, CODE_WEATHER_MAX_TEMPERATURE, R.string.weather_forecast_today_max_temp, R.string.weather_forecast_today_max_temp_default_value,
                FormattingCapabilities.NUMBER, "editDialogProOnly", true, ElementCategory.WEATHER);
        final PictureElement pictureElement = new PictureElement() {
            @Override
            public IconType getIconType() {
                return IconType.WEATHER_ICON;
            }
        };
        pictureElement.setCategory(ElementCategory.WEATHER);
        pictureElement.setFullVersionOnlyElement(true);
        pictureElement.setResources(resources);
        pictureElement.setCode(CODE_WEATHER_ICON);
        pictureElement.setDrawable(resources.getDrawable(R.drawable.weather_unknown));
        pictureElement.setElementMeaning(resources.getString(R.string.weather_icon));
        pictureElement.setBounds(new Rect(0, 0, 60, 60));
        pictureElement.setEditDialogCode("editDialogProOnly");
        getAvailableElements().add(pictureElement);
    }

    /**
     * Elements that are not UpdatableElement are ignored, and new callbacks are created on each
     * call.
     */
    public void updateElement(Element element) {
        if (element instanceof UpdatableElement) {
            ((UpdatableElement) element).updateElement(new UpdateTextCallback(), new UpdateImageCallback());
        }
    }

    /**
     * Passes the element's own number formatting, plus the degree-Celsius sign as the unit text,
     * to WeatherUtils.
     */
    private String formatTemperature(TextElement textElement, Integer temperature) {
        return WeatherUtils.convertTemperatureToString(textElement.getNumberFormatting(), temperature, "\u2103");
    }

    /**
     * Worked cases: null or blank gives 100, "20" gives 20, and "0", "-3", "100", "150" or "abc"
     * all give 100. Only values from 1 to 99 are taken as they are.
     */
    private int maxLengthFromExtraText(String extraText) {
        int maxLength = MAX_LENGTH;
        if (extraText != null && extraText.trim().length() != 0) {
            try {
                int intExtraText = Integer.parseInt(extraText);
                maxLength = (intExtraText > 0 && intExtraText < MAX_LENGTH) ? intExtraText : MAX_LENGTH;
            } catch (Exception e) {
                // not a number, keep the default
            }
        }
        return maxLength;
    }

    /**
     * Asks for the city's maximum length and stores it as the element's extra text. OK accepts
     * only a positive integer. Then it either adds the element to the editor when adding, or
     * refreshes the selected element's text and redraws. Any other input, or Cancel, leaves the
     * editor as it was, so a new element is not added. Values of 100 or more are stored as typed,
     * but maxLengthFromExtraText treats them as 100.
     */
    public static class WeatherCityLengthDialogCallback implements Element.EditDialogCallback {

        @Override
        public void showDialog(Context context, final Editor editor, final Element e, final boolean adding) {
            LinearLayout alertDialogLinearLayout = (LinearLayout) LayoutInflater.from(context).
                    inflate(R.layout.alert_dialog_weather_location_options, null);
            final EditText editText = (EditText) alertDialogLinearLayout.
                    findViewById(R.id.value);
            final TextElement textElement = (TextElement) e;
            // The element is seeded with "100" before the dialog shows, so that value stays even
            // if the user cancels.
            if (textElement.getExtraText() == null || textElement.getExtraText().trim().length() == 0) {
                textElement.setExtraText("" + MAX_LENGTH);
            }
            editText.setText(textElement.getExtraText());
            new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(R.string.editor_dialog_title_weather_location_options)
                    .setView(alertDialogLinearLayout)
                    .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String text = editText.getText().toString();
                            if (text != null && text.length() > 0 && isNumber(text)) {
                                textElement.setExtraText(text);
                                if (adding) {
                                    editor.addElement(e);
                                } else {
                                    editor.updateSelectedElementText();
                                    editor.invalidate();
                                }
                            }
                        }

                        // Rejects zero, negatives, non-digits and numbers too large for an int,
                        // since parseInt throws for the last two.
                        private boolean isNumber(String text) {
                            boolean rc = false;
                            try {
                                int maxLength = Integer.parseInt(text);
                                rc = maxLength > 0;
                            } catch (Exception e) {
                                rc = false;
                            }
                            return rc;
                        }
                    })

                    .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Acts only on picture elements and logs any that carry a code other than the weather icon. A
     * missing forecast image falls back to UNKNOWN. The hour comes from the device's default time
     * zone: 21:00 to 05:59 is night, so 20:59 gives DAY, 21:00 gives NIGHT and 06:00 gives DAY.
     * Without resources the drawable is left unchanged and a warning is logged.
     */
    private class UpdateImageCallback implements ElementsGroup.UpdateCallback {
        @Override
        public void forwardProcessing(Element e) {
            if (e instanceof PictureElement) {
                PictureElement pe = (PictureElement) e;
                if (pe.getCode().equals(CODE_WEATHER_ICON)) {
                    WeatherForecastImage weatherForecastImage = MakeYourClockApp.getWeatherForecastImage();
                    if (weatherForecastImage == null) {
                        weatherForecastImage = WeatherForecastImage.UNKNOWN;
                    }
                    final Calendar calendar = Calendar.getInstance();
                    final int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    final WeatherImageMode mode;
                    if (hours > 20 || hours < 6) {
                        mode = WeatherImageMode.NIGHT;
                    } else {
                        mode = WeatherImageMode.DAY;
                    }
                    if (pe.getResources() != null) {
                        pe.setDrawable(pe.getResources().getDrawable(weatherForecastImage.getResourceId(mode)));
                    } else {
                        Log.w("MakeYourClock", "Warning: resources not set for " + this);
                    }
                } else {
                    Log.w("MakeYourClock", "Picture element with unknown code " + pe.getCode());
                }
            }
        }
    }

    /**
     * Chooses the text by element code, using the element's own string or number formatting, and
     * returns null for any other code. City names longer than the limit are cut and followed by an
     * ellipsis. With a limit of 5, "Barcelona" becomes "Barce…", which is six characters.
     */
    private class UpdateTextCallback extends ElementsGroup.UpdateTextCallback {
        public String createText(TextElement te, StringFormatting stringFormatting, NumberFormatting numberFormatting) {
            if (te.getCode().equals(CODE_WEATHER_FORECAST_TODAY)) {
                return te.getStringFormatting().formatString(MakeYourClockApp.getWeatherForecastText());
            } else if (te.getCode().equals(CODE_WEATHER_CITY)) {
                final int maxLength = maxLengthFromExtraText(te.getExtraText());
                String location = MakeYourClockApp.getWeatherCity();
                if (location.length() > maxLength) {
                    location = location.substring(0, maxLength) + "\u2026";
                }
                return te.getStringFormatting().formatString(location);
            } else if (te.getCode().equals(CODE_WEATHER_MIN_TEMPERATURE)) {
                return formatTemperature(te, MakeYourClockApp.getWeatherForecastMin());
            } else if (te.getCode().equals(CODE_WEATHER_MAX_TEMPERATURE)) {
                return formatTemperature(te, MakeYourClockApp.getWeatherForecastMax());
            } else if (te.getCode().equals(CODE_WEATHER_CURRENT_TEMPERATURE)) {
                return formatTemperature(te, MakeYourClockApp.getWeatherCurrentTemperature());
            }
            return null;
        }
    }
}
