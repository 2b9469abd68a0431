/*
 * Parses a SAX stream of forecast time slots into a WeatherForecast. startElement records each
 * time element's from and to stamps, together with the temperature and symbol elements that follow
 * it. endDocument turns the collected slots into current conditions plus one DailyForecast per
 * local calendar day, bucketing slots by the device's time zone. Daily summaries keep the minimum
 * and maximum temperature and weighted symbol counts, and a fixed table maps symbol ids to
 * WeatherCondition values and English labels. startDocument must run first because it creates the
 * result and the slot list; getForecast returns the result once parsing ends.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import net.garvotec.android.apps.makeyourclock.utils.Analytics;

public class WeatherXmlParser extends DefaultHandler implements ForecastHandler {


    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so SUNDAY (1) maps to "Sun".
     */
    public static final String[] DAY_NAMES = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private WeatherForecast result;
    /**
     * Slots in document order; filled by startElement and read only in endDocument.
     */
    private List<TimeInfo> times;
    /**
     * The most recent time slot. Temperature and symbol elements are expected after a time element
     * and attach to it.
     */
    private TimeInfo currentTime;
    private Context context;


    @Override
    public WeatherForecast getForecast() {
        return result;

    }

    /**
     * One row of the symbol table: a symbol id, its condition and a display label.
     */
    private static class SymbolEntry {
        private String symbolKey;
        private WeatherCondition condition;
        private String label;

        public SymbolEntry(String symbolKey, WeatherCondition condition, String label) {
            this.symbolKey = symbolKey;
            this.condition = condition;
            this.label = label;
        }
    }

    /**
     * Raw values of one time element; from and to keep the source strings in the form parseTime
     * expects.
     */
    private static class TimeInfo {
        String from;
        String to;
        BigDecimal temperature;
        String symbol;

        @Override
        public String toString() {
            return "TimeInfo{" +
                    "start='" + from + '\'' +
                    ", end='" + to + '\'' +
                    ", temperature=" + temperature +
                    ", symbol='" + symbol + '\'' +
                    '}';
        }
    }

    /**
     * Searched linearly with case-sensitive exact matching. Several ids share a condition; for
     * example, all sleet variants map to RAIN_AND_SNOW.
     */
    private static final SymbolEntry[] SYMBOLS = new SymbolEntry[]{
            new SymbolEntry("Sun", WeatherCondition.SUNNY, "Sunny"),
            new SymbolEntry("LightCloud", WeatherCondition.PARTLY_SUNNY, "Partly Sunny"),
            new SymbolEntry("PartlyCloud", WeatherCondition.PARTLY_CLOUDY, "Partly Cloudy"),
            new SymbolEntry("Cloud", WeatherCondition.CLOUDY, "Cloudy"),
            new SymbolEntry("Drizzle", WeatherCondition.CLOUDY, "Cloudy"),
            new SymbolEntry("LightRainSun", WeatherCondition.CHANCE_OF_RAIN, "Chance Of Rain"),
            new SymbolEntry("LightRainThunderSun", WeatherCondition.CHANCE_OF_STORM, "Chance of Light Rain and Storm"),
            new SymbolEntry("SleetSun", WeatherCondition.RAIN_AND_SNOW, "Chance Of Sleet"),
            new SymbolEntry("SnowSun", WeatherCondition.CHANCE_OF_SNOW, "Chance Of Snow"),
            new SymbolEntry("LightRain", WeatherCondition.RAIN, "Light Rain"),
            new SymbolEntry("Rain", WeatherCondition.SHOWERS, "Rain"),
            new SymbolEntry("RainThunder", WeatherCondition.STORM, "Chance of Rain and Storm"),
            new SymbolEntry("Sleet", WeatherCondition.RAIN_AND_SNOW, "Sleet"),
            new SymbolEntry("Snow", WeatherCondition.SNOW, "Snowing"),
            new SymbolEntry("SnowThunder", WeatherCondition.SNOW, "Snow Thunderstorm"),
            new SymbolEntry("Fog", WeatherCondition.FOG, "Fog"),
            new SymbolEntry("SleetSunThunder", WeatherCondition.RAIN_AND_SNOW, "Sleet Thunder"),
            new SymbolEntry("SnowSunThunder", WeatherCondition.SNOW, "Snow"),
            new SymbolEntry("LightRainThunder", WeatherCondition.CHANCE_OF_STORM, "Light Rain And Snow"),
            new SymbolEntry("SleetThunder", WeatherCondition.RAIN_AND_SNOW, "Sleet Thunder")

    };

    /**
     * Aggregate for one local day. The first real temperature replaces the extreme starting
     * values, but a day with no temperatures keeps 100000 and -250 as its min and max.
     */
    private static class DaySummary {

        public BigDecimal minTemperature = new BigDecimal("100000");
        public BigDecimal maxTemperature = new BigDecimal("-250");
        public Map<String, Integer> symbolCounts = new HashMap<String, Integer>();

        public CurrentConditions toWeatherInfo(Context context) {
            CurrentConditions wi = new CurrentConditions();

            // Null when no symbol was counted, which yields UNKNOWN and the label "Unknown".
            String symbol = mostFrequentSymbol(symbolCounts);

            wi.setCondition(symbolToCondition(context, symbol));
            wi.setSymbol(symbolToDescription(symbol));
            // Midpoint of the truncated extremes: a min of 3.7 and a max of 10.2 give 3 + (10 - 3)
            // / 2 = 6.
            wi.setTemperature(minTemperature.intValue() + (maxTemperature.intValue() - minTemperature.intValue()) / 2);

            return wi;
        }

        public DailyForecast toForecast(Context context) {
            DailyForecast df = new DailyForecast();
            String symbol = mostFrequentSymbol(symbolCounts);
            df.setCondition(symbolToCondition(context, symbol));
            df.setDescription(symbolToDescription(symbol));
            df.setMaxTemperature(maxTemperature.intValue());
            df.setMinTemperature(minTemperature.intValue());
            return df;
        }
    }

    /**
     * Unmatched ids, including null, fall back to "Unknown".
     */
    public static String symbolToDescription(String symbol) {
        for (SymbolEntry entry : SYMBOLS) {
            if (entry.symbolKey.equals(symbol)) {
                return entry.label;
            }
        }

        return "Unknown";
    }

    public static WeatherCondition symbolToCondition(Context context, String symbol) {
        for (SymbolEntry entry : SYMBOLS) {
            if (entry.symbolKey.equals(symbol)) {
                return entry.condition;
            }
        }

        // Only ids missing from the table are reported to analytics, with the raw id as the view
        // name.
        Analytics.trackView(context, symbol);

        return WeatherCondition.UNKNOWN;
    }

    @Override
    public void startDocument() {
        // Each parse starts with a fresh result and a fresh slot list.
        result = new WeatherForecast();
        result.setCity("YR.NO");
        times = new ArrayList<>();
    }

    @Override
    public void endDocument() {
        try {

            // Keys are zero-padded yyyy-MM-dd strings, so the TreeMap iterates days in
            // chronological order.
            Map<String, DaySummary> daySummaryMap = new TreeMap<>();
            long now = System.currentTimeMillis();
            // 345600000 ms is four days; slots starting later than now plus four days are skipped.
            long max = now + 345600000L;
            Integer currentTemperature = null;
            // Starts at Long.MAX_VALUE so the first slot starting at or after now is accepted.
            long currentTemperatureTime = Long.MAX_VALUE;
            // Set when any slot's interval contains now; otherwise the earliest day summary later
            // stands in for current conditions.
            boolean current = false;
            for (TimeInfo t : times) {
                DayKey dayKeyFrom = parseTime(t.from);
                String info = dayKeyFrom.getDayKey();
                long millisFrom = dayKeyFrom.getTimeMillis();
                DayKey df = parseTime(t.to);
                String day = df.getDayKey();
                long millisTo = df.getTimeMillis();
                if (millisFrom < max) {

                    logDebug(new Date(millisFrom) + "   " + t.temperature + " C, " + t.symbol);
                    // The first covering slot that has a symbol fixes the symbol and condition,
                    // because both are only set while the symbol is still null. Day name and time
                    // are overwritten by every covering slot, so the last one wins.
                    if (now >= millisFrom && now <= millisTo) {
                        if (result.getCurrent() == null) {
                            result.setCurrent(new CurrentConditions());
                        }
                        CurrentConditions cc = result.getCurrent();
                        if (cc.getSymbol() == null) {
                            cc.setSymbol(t.symbol);
                            WeatherCondition condition = symbolToCondition(context, t.symbol);
                            cc.setCondition(condition);
                            logDebug("   ->" + t.symbol + " " + condition);
                        }
                        // A temperature that rounds to zero at DECIMAL32 precision, such as 0.0,
                        // is not taken here.
                        if (cc.getTemperature() == null && t.temperature != null && t.temperature.round(MathContext.DECIMAL32).intValue() != 0) {
                            cc.setTemperature(t.temperature.intValue());
                        }
                        cc.setDayName(dayOfWeek(info));
                        cc.setTime(new Date(millisFrom));
                        result.setCurrent(cc);
                        current = true;
                    }


                    // Tracks the slot with the earliest start at or after now. With now at 12:30
                    // and slots at 13:00 and 14:00, 13:00 wins; on equal starts the later slot
                    // wins because of <=.
                    if (t.temperature != null && millisFrom >= now && millisFrom <= currentTemperatureTime) {
                        logDebug("Temperature " + new Date(millisFrom) + " .. " + t.temperature);
                        currentTemperature = t.temperature.intValue();
                        currentTemperatureTime = millisFrom;
                    }


                    // Only slots whose start and end fall on the same local day feed that day's
                    // summary.
                    if (info.equals(day)) {
                        DaySummary df1 = getOrCreateSummary(daySummaryMap, info);
                        if (t.temperature != null) {
                            df1.minTemperature = t.temperature.min(df1.minTemperature);
                            df1.maxTemperature = t.temperature.max(df1.maxTemperature);
                        }
                        if (t.symbol != null) {
                            int startHour = parseHour(info);
                            int endHour = parseHour(day);
                            accumulateSymbol(df1.symbolCounts, t.symbol, startHour, endHour);
                        }
                    }
                }
            }

            // The upcoming slot's temperature replaces whatever the covering slot supplied.
            if (result.getCurrent() != null && currentTemperature != null) {
                if (result.getCurrent().getTemperature() != currentTemperature) {
                    result.getCurrent().setTemperature(currentTemperature);
                }
            }

            // Days are visited in key order, so the first daily forecast is the earliest collected
            // day.
            boolean first = true;
            for (String day : daySummaryMap.keySet()) {
                DaySummary df = daySummaryMap.get(day);
                logDebug("df.symbolMap=" + day + " ... " + df.symbolCounts);
                // Without a covering slot, the earliest day's summary becomes current conditions,
                // with its midpoint temperature.
                if (!current && first) {
                    CurrentConditions currentConditions = df.toWeatherInfo(context);
                    currentConditions.setDayName(dayOfWeek(day));
                    currentConditions.setTime(parseDate(day));
                    result.setCurrent(currentConditions);
                    first = false;
                }
                DailyForecast dailyForecast = df.toForecast(context);
                dailyForecast.setDayName(dayOfWeek(day));
                dailyForecast.setDate(parseDate(day));
                logDebug("Adding " + dailyForecast + " for " + day);

                List<DailyForecast> dailyForecasts = result.getDailyForecasts();
                dailyForecasts.add(dailyForecast);
            }
        } catch (Exception e) {
            logError("Error finishing document parsing", e);
        }

    }

    /**
     * Sets the date fields on a local Calendar and reads DAY_OF_WEEK; the time of day stays at the
     * current clock.
     */
    private String dayOfWeek(String date) {
        String[] parts = date.split("-");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[2]));
        return DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Only year, month and day are set, so the Date keeps the current local time of day.
     */
    private Date parseDate(String date) {
        String[] parts = date.split("-");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[2]));
        return calendar.getTime();
    }

    /**
     * Returns a key with the highest count. On ties the pick follows HashMap order, which is
     * unspecified; an empty map gives null.
     */
    private static String mostFrequentSymbol(Map<String, Integer> symbolMap) {
        Collection<Integer> values1 = symbolMap.values();
        if (!values1.isEmpty()) {
            Integer max = Collections.max(values1);
            for (Map.Entry<String, Integer> entry : symbolMap.entrySet()) {
                if (entry.getValue().equals(max)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Parses the first two characters as an integer; for example, "07..." gives 7.
     */
    private int parseHour(String info1) {
        return new Integer((info1.substring(0, 2)));
    }

    private void accumulateSymbol(Map<String, Integer> symbolMap, String newSymbol, int startHour, int endHour) {
        int weight;
        // The weight is 2 when both hours lie in 6..21, and 1 otherwise.
        if (startHour > 5 && startHour < 22 && endHour > 5 && endHour < 22) {
            weight = 2;
        } else {
            weight = 1;
        }
        // The first sighting always counts 1 and later sightings add the weight, so three daytime
        // sightings total 1 + 2 + 2 = 5.
        if (symbolMap.containsKey(newSymbol)) {
            symbolMap.put(newSymbol, symbolMap.get(newSymbol) + 1 * weight);
        } else {
            symbolMap.put(newSymbol, 1);
        }
    }

    private DaySummary getOrCreateSummary(Map<String, DaySummary> m, String day) {
        DaySummary df = m.get(day);

        if (df == null) {
            df = new DaySummary();
            m.put(day, df);
        }

        return df;
    }

    /**
     * Expects yyyy-MM-ddTHH:mm:ss plus one trailing character, which is dropped before splitting;
     * the fields are read as GMT.
     */
    private DayKey parseTime(String timeString) {
        String[] parts = timeString.split("T");
        String timePart = parts[1];
        String timePartGmt = timePart.substring(0, timePart.length() - 1);
        String datePart = parts[0];
        String[] dateParts = datePart.split("-");
        String[] timeParts = timePartGmt.split(":");
        Calendar gmt = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        gmt.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
        gmt.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
        gmt.set(Calendar.SECOND, Integer.parseInt(timeParts[2]));
        gmt.set(Calendar.YEAR, Integer.parseInt(dateParts[0]));
        gmt.set(Calendar.MONTH, Integer.parseInt(dateParts[1]) - 1);
        gmt.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateParts[2]));
        // Converting the GMT instant to the device zone picks the local day: 23:00 GMT in a zone
        // two hours ahead yields the next date.
        Calendar localTimezone = new GregorianCalendar();
        localTimezone.setTimeInMillis(gmt.getTimeInMillis());
        int year = localTimezone.get(Calendar.YEAR);
        int month = localTimezone.get(Calendar.MONTH) + 1;
        int day = localTimezone.get(Calendar.DAY_OF_MONTH);
        // The key uses the local date, while the millis stay the absolute instant used for the
        // window checks.
        return new DayKey(year + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day, gmt.getTimeInMillis());
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Without a qualified name, matching falls back to localName so it works either way.
        if (qName == null || qName.length() == 0) {
            qName = localName;
        }

        // A new slot is appended at once so its later temperature and symbol land on it.
        if (qName.equals("time")) {
            currentTime = new TimeInfo();
            times.add(currentTime);
            currentTime.from = attrs.getValue("from");
            currentTime.to = attrs.getValue("to");
        }

        if (qName.equals("temperature")) {
            String tmp = attrs.getValue("value");
            // An unparseable value is logged and leaves the slot's temperature null.
            try {
                currentTime.temperature = new BigDecimal(tmp);
            } catch (NumberFormatException e) {
                logWarning("Error parsing temperature " + tmp);
            }

        }
        if (qName.equals("symbol")) {
            currentTime.symbol = attrs.getValue("id");
        }
    }

    /**
     * All data comes from attributes, so element ends and text are ignored.
     */
    @Override
    public void endElement(String uri, String localName, String qName)  {
        // do nothing
    }

    @Override
    public void characters(char ch[], int start, int length)
    {
        // do nothing
    }

    /**
     * Shared logging helpers under the "MakeYourClock" tag; WeatherLoadTask also uses logDebug.
     */
    static void logWarning(String text) {
        Log.w("MakeYourClock", text);
    }

    static void logError(String text, Exception e) {
        Log.e("MakeYourClock", text, e);
    }

    static void logDebug(String text) {
        Log.d("MakeYourClock", text);
    }

    /**
     * Pairs a local yyyy-MM-dd key with the slot's absolute time in milliseconds.
     */
    public class DayKey {
        private final String dayKey;
        private final long timeMillis;

        public DayKey(String dayKey, long timeMillis) {
            this.dayKey = dayKey;
            this.timeMillis = timeMillis;
        }

        public String getDayKey() {
            return dayKey;
        }

        public long getTimeMillis() {
            return timeMillis;
        }
    }
}
