/*
 * Maps element codes to the string resource that names them for display, falling back to the
 * element's own stored meaning when a code is not registered. A static initializer fills one
 * shared map when the class is first loaded; most codes get a constant resolver, while line
 * elements get one that picks a label from the line's orientation. getLabel looks up the element's
 * code, turns the resolved id into text through the supplied Resources, and strips a leading
 * marker before returning.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import android.content.res.Resources;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.shapes.elements.LineElement;
import net.garvotec.android.makeyourclock.pro.R;

public class ElementLabels {

  /**
   * Chooses a string resource id for an element; the type parameter lets a resolver read subtype
   * state, as the line resolver does with orientation.
   */
  interface LabelResolver<T> {

    int resolve(T decorator);
  }

  /**
   * Shared by all callers and keyed by element code; raw resolver types let constant and
   * line-specific resolvers sit in the same map.
   */
  private static Map<String, LabelResolver> resolvers = new HashMap<String, LabelResolver>();

  static {
    // Any exception while registering is logged and swallowed, so codes registered before the
    // failure stay usable and the rest fall back to the element's stored meaning.
    try {
      // storage
      registerResource("space_sd_card", R.string.space_sd_card_circle);
      registerResource("space_sd_card_pie", R.string.space_sd_card_pie);
      registerResource("sd_card_space_hor_line", R.string.space_sd_card_horizontal_line);
      registerResource("sd_card_space_vert_line", R.string.space_sd_card_vertical_line);
      registerResource("space_sd_card_pct", R.string.space_sd_card_pct);
      registerResource("sd_card_free_space", R.string.space_sd_card_free_space_value);
      registerResource("space_internal_memory", R.string.space_internal_memory_circle);
      registerResource("space_internal_memory_pie", R.string.space_internal_memory_pie);
      registerResource("space_internal_hor_line", R.string.space_internal_memory_horizontal_line);
      registerResource("space_internal_vert_line", R.string.space_internal_memory_vertical_line);
      registerResource("space_internal_memory_pct", R.string.space_internal_memory_pct);
      registerResource("space_internal_memory_free_space", R.string.space_internal_memory_free_space_value);

      registerResource("carrier_name", R.string.carrier_name);
      registerResource("wifi_ssid", R.string.wifi_ssid);

      registerResource("locale_variable", R.string.locale_variable);

      // Registered with a resolver rather than a constant because the label depends on whether the
      // line is horizontal or vertical.
      registerResolver("lineElement", new ShapeOrientationLabel());
      registerResource("rectangleElement", R.string.shape_rectangle);
      registerResource("circleElement", R.string.shape_circle);

      registerResource("battery_capacity", R.string.battery_capacity);
      registerResource("battery_voltage", R.string.battery_voltage);
      registerResource("battery_temperature", R.string.battery_temperature);
      registerResource("battery_circle", R.string.battery_circle_percent_element);
      registerResource("battery_pie_chart", R.string.battery_pie_chart_element);
      registerResource("battery_vert_rect", R.string.battery_vertical_rect_element);
      registerResource("battery_hor_rect", R.string.battery_horizontal_rect_element);

      registerResource("hh24mm", R.string.wc_hour_minute_description);
      registerResource("analog.clock", R.string.wc_analog_clock);
      registerResource("hour12", R.string.wc_hour_of_the_day_description);
      registerResource("hour.circle", R.string.wc_hour_circle_element);
      registerResource("hour.pie.chart", R.string.wc_hour_piechart_element);
      registerResource("minute", R.string.wc_minute_of_the_day_description);
      registerResource("minute.circle", R.string.wc_minute_circle_element);
      registerResource("minute.pie.chart", R.string.wc_minute_pie_chart_element);
      registerResource("am_pm", R.string.wc_am_pm_description);
      registerResource("year_full", R.string.wc_year_description);
      registerResource("month_number", R.string.wc_month_number_description);
      registerResource("month_text", R.string.wc_month_description);
      registerResource("short_month", R.string.wc_month_short_description);
      registerResource("day", R.string.wc_day_of_the_month_description);

      registerResource("week_day_full", R.string.wc_week_day_full_description);
      registerResource("short_weekday", R.string.wc_week_day_short_description);
      registerResource("long_date", R.string.wc_long_date_description);
      registerResource("medium_date", R.string.wc_medium_date_description);
      registerResource("short_date", R.string.wc_short_date_description);
      registerResource("custom_date_format", R.string.wc_custom_date_description);
      registerResource("work_week_number", R.string.wc_work_week_description);
      registerResource("next.alarm.time", R.string.wc_next_alarm);
      registerResource("free_text", R.string.wc_free_text);

      registerResource("weather_forecast_today", R.string.weather_forecast_today);
      registerResource("weather_city", R.string.weather_location);
      registerResource("weather_forecast_min_temperature", R.string.weather_forecast_today_min_temp);
      registerResource("weather_current_temperature", R.string.weather_current_temperature);
      registerResource("weather_forecast_max_temperature", R.string.weather_forecast_today_max_temp);
      registerResource("weather_icon", R.string.weather_icon);

    } catch (Throwable e) {
      Log.e("MakeYourClock", "Error initializing CodeDescriptionMap...", e);
    }
  }

  /**
   * getLabel calls resolvers through a raw type, so any element stored under a code registered
   * here must be a LineElement for the resolve call to succeed.
   */
  private static void registerResolver(String code, LabelResolver<LineElement> resolver) {
    resolvers.put(code, resolver);
  }

  /**
   * Registering a code that is already present replaces the earlier resolver, since the map keeps
   * one entry per code.
   */
  private static void registerResource(String code, int resourceId) {
    resolvers.put(code, new ConstantLabelResolver(resourceId));
  }

  public static String getLabel(Resources resources, Element element) {
    // An unknown code yields null here and leaves the element's own meaning in place.
    LabelResolver resolver = resolvers.get(element.getCode());
    String elementMeaning = element.getElementMeaning();
    if (resolver != null) {
      // The resource id comes from the resolver, so one code can produce different labels for
      // different elements.
      elementMeaning = resources.getString(resolver.resolve(element));
    }
    // A leading marker of a dollar sign in parentheses plus a space is removed, so "($) Clock"
    // becomes "Clock", four characters shorter; this applies to registered and fallback labels
    // alike.
    if (elementMeaning.startsWith("($) ")) {
      elementMeaning = elementMeaning.substring(4);
    }
    return elementMeaning;
  }
}
