package net.garvotec.android.apps.makeyourclock.geometry;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.data.weather.CurrentConditions;
import net.garvotec.android.apps.makeyourclock.data.weather.ForecastHandler;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherCondition;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherFetcher;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherForecast;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherXmlParser;
import net.garvotec.android.apps.makeyourclock.utils.WeatherLog;
import net.garvotec.android.makeyourclock.pro.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

/**
 * Weather forecast providers. The forecast is loaded from the provider's URL and the current conditions
 * are filled in from openweathermap.org.
 */
public enum WeatherInfoProvider {

	/**
	 * Weather forecast data retrieved from yr.no.
	 */
	YR_NO(R.string.weather_provider_yrno, WeatherXmlParser.class, new YrNoUrlBuilder());

	/**
	 * Altitude cache keyed by "latitude,longitude".
	 */
	private static Map<String, Double> altitudeCache = new HashMap<String, Double>();
	/**
	 * Label resource id.
	 */
	private int labelResId;
	/**
	 * Class which parses forecast XML.
	 */
	private Class<? extends ForecastHandler> forecastClass;
	/**
	 * Url builder
	 */
	private ForecastUrlBuilder urlBuilder;

	/**
	 * Constructs new WeatherInfoProvider with given label resource id, forecast handler class and URL builder.
	 *
	 * @param labelResId offered label resource id.
	 * @param forecastClass class used for parsing of resulting forecast.
	 * @param urlBuilder builder of the forecast URL.
	 */
	private WeatherInfoProvider(int labelResId, Class<? extends ForecastHandler> forecastClass, ForecastUrlBuilder
			urlBuilder) {
		this.labelResId = labelResId;
		this.forecastClass = forecastClass;
		this.urlBuilder = urlBuilder;
	}

	/**
	 * Loads forecast for longitude x latitude. The altitude is looked up first (cached) and passed to the URL builder.
	 *
	 * @param context Application context.
	 * @param longitude longitude of location for which weather forecast should be retrieved.
	 * @param latitude latitude of location for which weather forecast should be retrieved.
	 * @return forecast or null if loading fails.
	 */
	public WeatherForecast fetchForecast(Context context, double longitude, double latitude) {
		// Key is built from the full double text, latitude first, e.g. "50.0755,14.4378". The same
		// string serves as cache key and elevation query, so any change in coordinates misses the
		// cache.
		final String KEY = String.valueOf(latitude) + "," + String.valueOf(longitude);
		// NaN means the altitude is unknown. It stays NaN if the lookup fails or returns no
		// elevation, and ForecastUrlBuilder accepts NaN.
		double altitude = Double.NaN;

		if (altitudeCache.containsKey(KEY)) {
			altitude = altitudeCache.get(KEY);
			Log.d("MakeYourClock", "Altitude from cache: " + KEY + "..." + altitude);
		} else {
			HttpClient httpclient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			final String elevation = "http://maps.googleapis.com/maps/api/elevation/xml?locations=" + KEY + "&sensor=true";
			Log.d("MakeYourClock", "Loading altitude from " + elevation);
			HttpGet httpget = new HttpGet(elevation);
			try {
				HttpResponse response = httpclient.execute(httpget, localContext);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream instream = entity.getContent();
					StringBuffer buffy = new StringBuffer();
					int cur;
					while ((cur = instream.read()) != -1) {
						buffy.append((char) cur);
					}

					// Only the first elevation element is read. Without one, nothing is cached, so
					// the next call asks again.
					if (buffy.indexOf("<elevation>") != -1) {
						altitude = Double.parseDouble(buffy.substring("<elevation>".length() + buffy.indexOf("<elevation>"),
								buffy.indexOf("</elevation>")));
						// The whole cache is dropped once it holds more than 20 entries, so it
						// never grows past 21.
						if (altitudeCache.size() > 20) {
							altitudeCache.clear();
						}
						altitudeCache.put(KEY, altitude);
						Log.d("MakeYourClock", "Altitude from Google: " + KEY + "..." + altitude);
						Log.d("MakeYourClock", "Cache=" + altitudeCache);
					}
					instream.close();
				}
			} catch (Exception e) {
				// Altitude failure is not fatal. The forecast below is still requested, with NaN
				// altitude.
				Log.w("MakeYourClock", "Error detecting altitude for " + longitude + "," + latitude);
				WeatherLog.getInstance().addAltitudeWarning(longitude, latitude);
			}

		}
		final String url = urlBuilder.buildUrl(longitude, latitude, altitude);
		Log.i("MakeYourClock", "Loading forecast from "+url);
		WeatherForecast result = null;
		try {
			// A new handler is created per call, so the handler class needs a public no-argument
			// constructor. fillFromOpenWeather catches its own errors, so a failure there keeps
			// the forecast.
			result = WeatherFetcher.fetchForecast(context, url, forecastClass.newInstance());
			fillFromOpenWeather(WeatherLog.getInstance(), result, longitude, latitude);
		} catch (Exception e) {
			Log.e("MakeYourClock", "Error loading weather. ", e);
			WeatherLog.getInstance().addUrlError(url, e);
			result = null;
		}

		return result;
	}

	/**
	 * Loads JSON document from openweathermap.org and sets current conditions on the forecast.
	 * @param er weather log notified about success or failure of the operation.
	 * @param forecast forecast to be updated.
	 * @param longitude of the location
	 * @param latitude of the location.
	 */
	private void fillFromOpenWeather(WeatherLog er, WeatherForecast forecast, double longitude, double latitude) {
		// Locale.US keeps '.' as the decimal separator on any device. Coordinates are rounded to
		// two decimals, e.g. 50.0755 becomes "50.08".
		final String url = String.format(Locale.US, "http://api.openweathermap.org/data/2.5/weather?lat=%2.2f&lon=%2.2f&units=metric&APPID=%s",
				latitude, longitude, "YOUR_OPENWEATHERMAP_APPID");
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet getter = new HttpGet(url);
			HttpResponse response = httpClient.execute(getter);
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
			// Only the first line of the response is parsed, so the JSON must arrive on one line.
			String json = reader.readLine();
			JSONObject job = new JSONObject(json);
			CurrentConditions conditions = new CurrentConditions();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(job.getLong("dt"));
			conditions.setDate(calendar.getTime());
			JSONObject mainJob = job.getJSONObject("main");
			// Only the first entry of the weather array is used.
			JSONObject weather = job.getJSONArray("weather").getJSONObject(0);
			// getInt cuts a fractional temperature, so 21.7 becomes 21.
			conditions.setTemperature(mainJob.getInt("temp"));
			// DAY_OF_WEEK runs 1 (Sunday) to 7, so DAY_NAMES is indexed 0 to 6 with Sunday first.
			conditions.setDayOfWeek(WeatherXmlParser.DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK)-1]);
			conditions.setConditionText(weather.getString("main"));
			conditions.setCondition(mapConditionCode(weather.getInt("id")));
			forecast.setCurrent(conditions);
			er.addCurrentWeatherLoaded();
		} catch (Exception e) {
			// On any failure the forecast's current conditions are left as they were, and only the
			// log is told.
			er.addCurrentWeatherError(e);
		}
	}

	/**
	 * Maps openweathermap.org condition id to weather condition.
	 */
	private WeatherCondition mapConditionCode(int code) {
		// Ranges are tested in this order. Codes outside them, e.g. 510 or 900, give UNKNOWN. Both
		// 803 and 804 give CLOUDY.
		if (code >=200 && code <= 250) {
			return WeatherCondition.STORM;
		} else if ((code >=300 && code <= 350) || (code >=520 && code <= 530)) {
			return WeatherCondition.SHOWERS;
		} else if (code >= 500 && code <= 504) {
			return WeatherCondition.CHANCE_OF_RAIN;
		} else if (code == 511) {
			return WeatherCondition.RAIN_AND_SNOW;
		} else if (code >= 600 && code <= 630) {
			return WeatherCondition.SNOW;
		} else if (code >= 700 && code <= 790) {
			return WeatherCondition.FOG;
		} else if (code == 800) {
			return WeatherCondition.SUNNY;
		} else if (code == 801) {
			return WeatherCondition.MOSTLY_SUNNY;
		} else if (code == 802) {
			return WeatherCondition.MOSTLY_CLOUDY;
		} else if (code == 803) {
			return WeatherCondition.CLOUDY;
		} else if (code == 804) {
			return WeatherCondition.CLOUDY;
		}

		return WeatherCondition.UNKNOWN;
	}

	/**
	 * Weather forecast url builder.
	 */
	static interface ForecastUrlBuilder {
		/**
		 * @param longitude of the location.
		 * @param latitude of the location.
		 * @param altitude in meters (msl) or Double.NaN in case when not available.
		 * @return URL from which weather forecast should be retrieved.
		 */
		String buildUrl(double longitude, double latitude, double altitude);
	}
}
