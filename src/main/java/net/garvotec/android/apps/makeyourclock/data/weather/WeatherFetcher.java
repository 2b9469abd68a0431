/*
 * Downloads a forecast document over HTTP and parses it with a caller-supplied SAX handler.
 * fetchForecast sends the request, unwraps a gzip body when the server reports that encoding,
 * reads the whole body into a string with readStream and feeds it to the parser. It then returns
 * what the handler assembled. On failure it logs and returns null, and exceptions are also
 * recorded in the weather log.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.garvotec.android.apps.makeyourclock.utils.WeatherLog;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WeatherFetcher {

    public static WeatherForecast fetchForecast(Context context, String requestUrl, ForecastHandler forecastHandler) {
        URL url = null;
        try {
            // Only spaces are escaped. A malformed URL throws here and reaches the outer catch
            // with url still null, so ? is recorded.
            url = new URL(requestUrl.replace(" ", "%20"));
            Log.d("MakeYourClock", "Loading from url " + url);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(forecastHandler);
            org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url.toString());
            httpGet.setHeader("Accept-Charset", "utf-8");
            httpGet.setHeader("Accept-Language", "en");
            httpGet.setHeader("Accept-Encoding", "gzip");
            httpGet.setHeader("User-Agent", "gzip");
            HttpResponse response = httpClient.execute(httpGet);
            // The status only appears in the parse-error record; the body is parsed whatever the
            // status is.
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity httpEntity = response.getEntity();
            if (httpEntity != null) {
                InputStream inputStream = httpEntity.getContent();
                // Gzip handling
                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                // Buffered as a string first so the raw text can go into the log if parsing fails.
                String xml = readStream(inputStream);
                InputSource is = new InputSource(new StringReader(xml));
                try {
                    xr.parse(is);
                    Log.d("MakeYourClock", "Response parsed.");
                    return forecastHandler.getForecast();
                } catch (Exception e) {
                    Log.e("MakeYourClock", "Error Parsing Forecast Response " + xml, e);
                    // Recorded as status and URL joined by a slash, for example 404/ followed by
                    // the URL.
                    WeatherLog.getInstance().addUrlError(new StringBuilder().append(statusCode).append("/").append(url != null ? url.toString() : "?").toString(), e);
                    return null;
                }
            } else {
                Log.w("MakeYourClock", "No response from entity.");
                return null;
            }
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error occurred:", e);
            WeatherLog.getInstance().addUrlError(url != null ? url.toString() : "?", e);
            return null;
        }
    }

    /**
     * Reads stream as a string.
     *
     * @param is {@link InputStream}
     * @return the contents of the inputStream as a String.
     */

    public static String readStream(InputStream is) {
        // Decodes with the platform default charset. Each character above 0x7E becomes '?', so
        // café is stored as caf?. Every line, including the last, ends with '\n', so CRLF line
        // ends come back as LF. On a read error the text read so far is returned, and the stream
        // is closed in the finally block.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                for (int i = 0, len = line.length(); i < len; i++) {
                    char ch = line.charAt(i);
                    sb.append(ch <= 0x7E ? ch : '?');
                }
                sb.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


}
