/*
 * Stand-in for the weather services that the code calls: api.yr.no's locationforecast 1.9 (XML), Google's elevation
 * API (maps.googleapis.com, XML) and OpenWeatherMap's current weather (api.openweathermap.org, JSON). Each answer is
 * computed from the coordinates asked for and the time: the temperature from latitude, season, hour of the sun and
 * height; clouds, rain and snow from a weather pattern that moves over the map; the height from a smooth relief.
 */
package standin;

import java.time.Instant;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer.Reply;

/**
 * Parses the query into a map, then routes by host and path: elevation requests get XML built from
 * the relief function, while yr.no and OpenWeatherMap requests must carry lat and lon and get
 * answers from the same temperature and cloud functions at the current clock time.
 */
final class WeatherServer {

    private static final long HOUR = 3600000L;
    private static final String[] SYMBOLS = {"Sun", "LightCloud", "PartlyCloud", "Cloud", "LightRainSun",
            "LightRainThunderSun", "SleetSun", "SnowSun", "LightRain", "Rain", "RainThunder", "Sleet", "Snow"};

    static Reply handle(String host, String path, String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : String.valueOf(query).split("[;&]")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        // No API key is checked here, unlike Google's elevation service, which refuses requests
        // without one.
        if (host.equals("maps.googleapis.com") && path.equals("/maps/api/elevation/xml") && q.containsKey("locations")) {
            // Only the first of several pipe-separated locations is answered, whereas Google's
            // elevation API returns one result per location.
            String[] at = q.get("locations").split("\\||%7C")[0].split(",|%2C");
            double lat = Double.parseDouble(at[0]), lon = Double.parseDouble(at[1]);
            return Reply.of(200, "application/xml; charset=UTF-8", f("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<ElevationResponse>\n <status>OK</status>\n <result>\n  <location>\n   <lat>%.7f</lat>\n"
                    + "   <lng>%.7f</lng>\n  </location>\n  <elevation>%.6f</elevation>\n  <resolution>152.7032318</resolution>\n"
                    + " </result>\n</ElevationResponse>\n", lat, lon, elevation(lat, lon)));
        }
        if (!q.containsKey("lat") || !q.containsKey("lon")) {
            return Reply.of(404, "text/plain", "not found");
        }
        double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
        long now = System.currentTimeMillis();
        if (host.equals("api.yr.no") && path.startsWith("/weatherapi/locationforecast/")) {
            double alt = q.containsKey("msl") ? Double.parseDouble(q.get("msl")) : elevation(lat, lon);
            return Reply.of(200, "application/xml; charset=utf-8", forecast(lat, lon, alt, now));
        }
        if (host.equals("api.openweathermap.org") && path.equals("/data/2.5/weather")) {
            // The temperature is always in Celsius and the units parameter is ignored, while
            // OpenWeatherMap gives Kelvin unless units=metric is requested; its missing appid
            // would also be refused there but passes here.
            double t = temperature(lat, lon, elevation(lat, lon), now);
            String symbol = symbol(cloud(lat, lon, now), t);
            int id = switch (symbol) {
                case "Sun" -> 800;
                case "LightCloud" -> 801;
                case "PartlyCloud" -> 802;
                case "Cloud" -> 804;
                case "LightRain" -> 500;
                case "Rain" -> 501;
                case "Sleet" -> 611;
                default -> 601;
            };
            return Reply.of(200, "application/json; charset=utf-8", f("{\"coord\":{\"lon\":%.2f,\"lat\":%.2f},"
                    + "\"weather\":[{\"id\":%d,\"main\":\"%s\"}],\"main\":{\"temp\":%.2f,\"humidity\":%d},\"dt\":%d}\n",
                    lon, lat, id, id == 800 ? "Clear" : id > 800 ? "Clouds" : id < 600 ? "Rain" : "Snow", t,
                    (int) (40 + 60 * cloud(lat, lon, now)), now / 1000));
        }
        return Reply.of(404, "text/plain", "not found");
    }

    /** yr.no's pointData: per hour the temperature, per hour and per 6 hours the precipitation and symbol, and min/max. */
    private static String forecast(double lat, double lon, double alt, long now) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<weatherdata created=\"")
                .append(Instant.ofEpochMilli(now / 1000 * 1000)).append("\">\n<product class=\"pointData\">\n");
        String location = f("<location altitude=\"%.0f\" latitude=\"%.4f\" longitude=\"%.4f\">", alt, lat, lon);
        long start = now / (6 * HOUR) * (6 * HOUR);
        for (long t = start; t < start + 100 * HOUR; t += HOUR) {
            double temp = temperature(lat, lon, alt, t);
            time(x, t, t, location, f("<temperature id=\"TTT\" unit=\"celsius\" value=\"%.1f\"/>"
                    + "<cloudiness id=\"NN\" percent=\"%.1f\"/>", temp, 100 * cloud(lat, lon, t)));
            time(x, t, t + HOUR, location, weather(lat, lon, t, temp, ""));
            if (t % (6 * HOUR) == 0) {
                double min = temp, max = temp;
                for (long u = t + HOUR; u <= t + 6 * HOUR; u += HOUR) {
                    min = Math.min(min, temperature(lat, lon, alt, u));
                    max = Math.max(max, temperature(lat, lon, alt, u));
                }
                time(x, t, t + 6 * HOUR, location, weather(lat, lon, t + 3 * HOUR, (min + max) / 2,
                        f("<minTemperature id=\"TTT\" unit=\"celsius\" value=\"%.1f\"/>"
                                + "<maxTemperature id=\"TTT\" unit=\"celsius\" value=\"%.1f\"/>", min, max)));
            }
        }
        return x.append("</product>\n</weatherdata>\n").toString();
    }

    private static void time(StringBuilder x, long from, long to, String location, String values) {
        x.append("<time datatype=\"forecast\" from=\"").append(Instant.ofEpochMilli(from)).append("\" to=\"")
                .append(Instant.ofEpochMilli(to)).append("\">").append(location).append(values).append("</location></time>\n");
    }

    private static String weather(double lat, double lon, long t, double temp, String more) {
        double c = cloud(lat, lon, t);
        String symbol = symbol(c, temp);
        int number = java.util.Arrays.asList(SYMBOLS).indexOf(symbol) + 1;
        return f("<precipitation unit=\"mm\" value=\"%.1f\"/>%s<symbol id=\"%s\" number=\"%d\"/>",
                Math.max(0, (c - 0.75) * 20), more, symbol, number);
    }

    private static String symbol(double cloud, double temp) {
        if (cloud < 0.75) {
            return SYMBOLS[(int) (cloud / 0.1875)];
        }
        String kind = temp < 0 ? "Snow" : temp < 2 ? "Sleet" : "Rain";
        return cloud < 0.85 && kind.equals("Rain") ? "LightRain" : kind;
    }

    /** °C: warmer towards the equator, a season opposite on each hemisphere, warmest at 15 h sun time, colder higher up. */
    static double temperature(double lat, double lon, double alt, long t) {
        double season = Math.cos(2 * Math.PI * (t / (24.0 * HOUR) - 15) / 365.25);
        double sunHour = (t / (double) HOUR + lon / 15) % 24;
        return 28 - 0.0055 * lat * lat - 0.25 * lat * season + 4 * Math.cos(2 * Math.PI * (sunHour - 15) / 24)
                - 0.0065 * alt;
    }

    /** Cloud cover 0..1, drifting over the map in the course of days. */
    private static double cloud(double lat, double lon, long t) {
        double h = t / (double) HOUR;
        return 0.5 + 0.5 * Math.sin(lat * 0.9 + lon * 0.6 + h / 9) * Math.cos(lat * 0.4 - lon * 0.2 - h / 23);
    }

    /** Metres above sea level of a smooth relief, 0 on the "sea". */
    private static double elevation(double lat, double lon) {
        return Math.max(0, 300 + 900 * Math.sin(Math.toRadians(lat * 7)) * Math.cos(Math.toRadians(lon * 5)));
    }

    private static String f(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
