package net.garvotec.android.apps.makeyourclock.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that executes HTTP requests and returns results. Supports HTTP GET, POST, PUT and DELETE operations. Does
 * utilize authentication.
 */
public class HttpClient {

    public static class HttpClientException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public HttpClientException(final String msg) {
            super(msg);
        }
    }

    /**
     * Runs the request and returns the response body, or null when the response has no entity. A
     * 401 status is rethrown as MYCInvalidCredentialsException; any other failure is wrapped in a
     * RuntimeException that names the URI.
     */
    public static String sendHttpRequest(final HttpRequestBase method, final String contentType, final Object data, final String userName,
                                         final String password) {
        Log.d("MakeYourClock", "sending request to " + method.getURI());
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();

            // Credentials are only set when both name and password are non-null, and AuthScope.ANY
            // offers them to whatever host or realm asks.
            if (userName != null && password != null) {
                // The password is masked before logging, so "secret" shows as "s****t".
                Log.d("MakeYourClock", "Using credentials '" + userName + "/" + hidePassword(password) + "'");
                httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(userName, password));
            }

            // set request content for POST and PUT requests
            if (method instanceof HttpPost) {
                // POST and PUT share the same body rules: a String or byte[] is sent as is, and
                // any other object is sent as its toString(), which is how a JSONObject becomes
                // its JSON text. A null data here throws a NullPointerException, which ends up
                // wrapped in the RuntimeException below.
                final HttpEntity httpEntity;
                if (data instanceof String) {
                    httpEntity = new StringEntity(data.toString(), "UTF-8");
                } else if (data instanceof byte[]) {
                    httpEntity = new ByteArrayEntity((byte[]) data);
                } else {
                    httpEntity = new StringEntity(data.toString(), "UTF-8");
                }
                ((HttpPost) method).setEntity(httpEntity);
            }
            if (method instanceof HttpPut) {
                final HttpEntity httpEntity;
                if (data instanceof String) {
                    httpEntity = new StringEntity(data.toString(), "UTF-8");
                } else if (data instanceof byte[]) {
                    httpEntity = new ByteArrayEntity((byte[]) data);
                } else {
                    httpEntity = new StringEntity(data.toString(), "UTF-8");
                }
                ((HttpPut) method).setEntity(httpEntity);
            }

            // set content type
            method.setHeader("Accept", contentType);
            // Accept is set even when contentType is null, while Content-type is only set when it
            // is non-null, as for DELETE.
            if (contentType != null) {
                method.setHeader("Content-type", contentType);
            }

            // specify that we can handle gzipped protocol
            method.setHeader("Accept-Encoding", "gzip");
            // The User-Agent header is sent with the same value as Accept-Encoding.
            method.setHeader("User-Agent", "gzip");

            long startTime = System.currentTimeMillis();

            // get response
            final HttpResponse response = httpClient.execute(method);

            StatusLine status = response.getStatusLine();

            Log.i("MakeYourClock", "HTTPResponse received in [" + (System.currentTimeMillis() - startTime) + "ms], status=" + status
                .getStatusCode());

            // Only 401 gets its own exception. Every status above 401 is treated as an error, and
            // every status below 401, including redirects and 400, falls through and its body is
            // returned.
            if (status.getStatusCode() == 401) {
                Log.e("MakeYourClock", "Unauthorized access: " + status.getReasonPhrase());
                throw new MYCInvalidCredentialsException();
            } else if (status.getStatusCode() > 401) {
                String msg = "Error occured: " + status.getReasonPhrase();
                Log.e("MakeYourClock", msg);
                throw new HttpClientException(msg);
            } else {
                // get content and return
                HttpEntity entity = response.getEntity();
                String retVal = null;
                if (entity != null) {
                    InputStream instream = entity.getContent();

                    // check whether response is encoded
                    Header contentEncoding = response.getFirstHeader("Content-Encoding");
                    // The body is unzipped only when the server reports gzip, and the header is
                    // compared without regard to case.
                    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        instream = new GZIPInputStream(instream);
                    }

                    retVal = convertStreamToString(instream);

                    // Closing the input stream will trigger connection release
                    instream.close();
                }
                return retVal;
            }
        } catch (MYCInvalidCredentialsException e) {
            throw e;
        } catch (Exception e) {
            Log.e("MakeYourClock", "Error loading url", e);
            throw new RuntimeException("Error loading url " + method.getURI(), e);
        }
    }

    /**
     * Keeps the first and last characters and replaces the rest with one '*' each, so "abcd"
     * becomes "a**d". A password shorter than 3 characters, or null, becomes "?" so that nothing
     * of it is logged.
     */
    private static String hidePassword(final String password) {
        String retVal = "?";
        if (password != null && password.length() >= 3) {
            StringBuilder b = new StringBuilder();
            b.append(password.charAt(0));
            for (int i = 1; i < password.length() - 1; i++) {
                b.append('*');
            }
            b.append(password.charAt(password.length() - 1));
            retVal = b.toString();
        }
        return retVal;

    }

    /**
     * Reads with the platform default charset, and every line gets a '\n' ending, including the
     * last one even if the source had none. An IOException is printed and whatever was read so far
     * is returned. The stream is always closed.
     */
    public static String convertStreamToString(InputStream is) {
        /*
         * To convert the InputStream to String we use the BufferedReader.readLine()
         * method. We iterate until the BufferedReader return null which means
         * there's no more data to read. Each line will appended to a StringBuilder
         * and returned as String.
         */
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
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

    public static String putJson(final String url, final JSONObject content, final String userName, final String password) {
        return sendHttpRequest(new HttpPut(url), "application/json", content, userName, password);
    }

    public static String putJson(final String url, final byte[] content, final String userName, final String password) {
        Log.d("MakeYourClock", "PUT to " + url + " of size " + content.length + " bytes.");
        return sendHttpRequest(new HttpPut(url), "application/octet-stream", content, userName, password);
    }

    public static String putJson(final String url, final String content, final String userName, final String password) {
        return sendHttpRequest(new HttpPut(url), "application/octet-stream", content, userName, password);
    }

    public static String postJson(final String url, final JSONObject content, final String userName, final String password) {
        return sendHttpRequest(new HttpPost(url), "application/json", content, userName, password);
    }

    public static String postJson(final String url, final String content, final String userName, final String password) {
        return sendHttpRequest(new HttpPost(url), "application/octet-stream", content, userName, password);
    }

    /**
     * Plain GET with no credentials; the octet-stream type ends up in the Accept header.
     */
    public static String getStringContent(final String url) {
        return sendHttpRequest(new HttpGet(url), "application/octet-stream", null, null, null);
    }

    /**
     * Tries to load a JSON object from the given URL. If there is no object at the specified URL then an empty array is returned.
     *
     * @param webUrl      Web service URL that delivers JSON array.
     * @param rootElement Name of the root element of the array.
     * @return JSON object representing the array.
     */
    public static JSONObject getJsonArray(final String webUrl, final String rootElement) {
        // A null result, which covers network and parse errors and a literal "null" body, is
        // replaced by {rootElement: []}, so callers always get an object back.
        JSONObject retVal = getJsonObject(webUrl);
        if (retVal == null) {
            retVal = createEmptyArray(rootElement);
        }
        return retVal;

    }

    /**
     * Retrieves a JSON object from the server.
     *
     * @param url URL of the JSON
     * @return JSON object with the data or null - if there was an error.
     */
    public static JSONObject getJsonObject(final String url) {
        final HttpGet get = new HttpGet(url);

        JSONObject retVal = null;
        try {

            // Any exception from the request, including the credentials exception, is caught below
            // and turns into a null return.
            String urlContent = sendHttpRequest(get, "application/json", null, null, null);
            // parse data
            if (urlContent == null || urlContent.trim().equals("null")) {
                // means there was an error
                retVal = null;
            } else {
                retVal = new JSONObject(urlContent);
            }
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error parsing response from server.", e);
        } catch (Exception e) {
            Log.e("MakeYourClock", "Error loading data from server.", e);
        }
        return retVal;
    }

    /**
     * If put fails, the object comes back without the key rather than null.
     */
    private static JSONObject createEmptyArray(final String rootElement) {
        JSONObject retVal = new JSONObject();
        try {
            retVal.put(rootElement, new JSONArray());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error creating empty designs", e);
        }
        return retVal;
    }

    /**
     * Call HTTP DELETE operation on the specified file.
     *
     * @param url      Resource to be deleted
     * @param userName HTTP login
     * @param password HTTP password.
     * @return String representing server response.
     */
    public static String delete(final String url, final String userName, final String password) {
        final HttpDelete delete = new HttpDelete(url);
        // A null contentType means no Content-type header is sent and Accept is set to null.
        return sendHttpRequest(delete, null, null, userName, password);
    }

    /**
     * Parses the trimmed body as an int. A non-numeric body throws
     * NumberFormatException, and an empty entity, which gives null, throws NullPointerException.
     */
    public static int getUrlInt(final String fileUrl) {
        HttpRequestBase method = new HttpGet(fileUrl);
        final String retVal = sendHttpRequest(method, "text/plain", null, null, null);
        return Integer.parseInt(retVal.trim());
    }
}
