package com.valsafen.android.internal.util.http;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single http request
 *
 * @hide
 */
public class HttpRequest {

    private static final String TAG = "HTTPRequest";
    /**
     * Bounds each blocking read at 30 seconds; the connect phase keeps the platform default.
     */
    private static final int READ_TIMEOUT_IN_MS = 30000;
    private HttpURLConnection connection;
    @NonNull
    private Map<String, String> headers;
    private String method;
    private URL url;

    /**
     * Create a new HttpRequest
     *
     * @param method  The request method
     * @param url     The request URL
     * @param headers The request headers
     */
    public HttpRequest(String method,
                       URL url,
                       @NonNull Map<String, String> headers) {
        this.method = method;
        this.url = url;
        this.headers = headers;
    }

    private static Map<String, String> jsonToHeaders(JSONObject json) throws JSONException {
        Map<String, String> headers = new HashMap<>();
        Iterator<String> keys = json.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            headers.put(key, json.getString(key));
        }
        return headers;
    }

    private HttpURLConnection openConnection() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Caching is disabled so each request reaches the network.
        conn.setUseCaches(false);
        conn.setReadTimeout(READ_TIMEOUT_IN_MS);
        if (isHttps()) {
            return configureHttps(conn);
        }
        return conn;
    }

    private HttpURLConnection configureHttps(HttpURLConnection r) {
        HttpsURLConnection connection = (HttpsURLConnection) r;
        // use the shared SSL context's socket factory when one is available
        SslContextManager sslContextManager = SslContextManager.getSharedInstance(null);
        if (sslContextManager != null) {
            connection.setSSLSocketFactory(sslContextManager.getSocketFactory());
        }
        return connection;
    }

    private int copyStream(@NonNull InputStream input, @NonNull OutputStream output) throws IOException {
        // Copies in 8 KiB chunks; the int total overflows for bodies beyond about 2 GiB.
        byte[] buffer = new byte[8192];
        int total = 0;
        int n;
        while ((n = input.read(buffer)) != -1) {
            total += n;
            output.write(buffer, 0, n);
        }
        return total;
    }

    /**
     * Repeated header values are joined with commas, e.g. ["a","b"] becomes "a,b".
     */
    private Map<String, String> flattenHeaders(Map<String, List<String>> map) {
        Map<String, String> output = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            StringBuilder header = new StringBuilder();
            for (String value : entry.getValue()) {
                if (header.length() != 0) {
                    header.append(',');
                }
                header.append(value);
            }
            output.put(entry.getKey(), header.toString());
        }
        return output;
    }

    /**
     * Reads the error body line by line, normalizing line endings to "\n"; read failures return
     * what was read so far.
     */
    private String readErrorStream() {
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder bld = new StringBuilder();
        String ch;
        try {
            while((ch = reader.readLine())!= null) {
                bld.append(ch + "\n");
            }
        } catch(Exception e) {}
        return bld.toString();
    }

    /**
     * Parse an HttpRequest from JSON
     *
     * @param json JSON representation
     * @return The parsed HttpRequest instance
     * @throws JSONException         If the JSON representation is incompatible
     * @throws MalformedURLException If the url is malformed
     */
    public static HttpRequest parse(String json) throws JSONException, MalformedURLException {
        JSONObject data = new JSONObject(json);
        String method = data.getString("method");
        URL url = new URL(data.getString("url"));
        Map<String, String> headers = jsonToHeaders(data.getJSONObject("headers"));
        return new HttpRequest(method, url, headers);
    }

    /**
     * Closes the request
     */
    public void close() {
        // Requires open() to have been called first, since connection is only set there.
        connection.disconnect();
    }

    /**
     * Create an HttpRespose
     *
     * @return A respose for this request
     */
    public HttpResponse createResponse(String body) {
        // A null body means the success body was unavailable, so the error stream text is used
        // instead.
        return new HttpResponse(
                url.toString(),
                this,
                flattenHeaders(connection.getHeaderFields()),
                getResponseCode(),
                body == null ? readErrorStream() : body
        );
    }

    /**
     * The headers of the request
     *
     * @return The request headers
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The method of the request
     *
     * @return The request method
     */
    public String getMethod() {
        return this.method;
    }

    /**
     * The response code of the request
     *
     * @return The response code
     */
    public int getResponseCode() {
        try {
            return connection.getResponseCode();
        } catch (IOException ignored) {
            // -1 signals that no status could be read, for example after an I/O failure.
            return -1;
        }
    }

    /**
     * The response message of the request
     *
     * @return The response message
     */
    public String getResponseMessage() {
        try {
            return connection.getResponseMessage();
        } catch (IOException ignored) {
            return "";
        }
    }

    /**
     * The URL of the request
     *
     * @return The request URL
     */
    public URL getURL() {
        return url;
    }

    /**
     * Flag to indicate whether or not the request is sent over HTTPS
     *
     * @return true if the request is sent over HTTPS
     */
    public boolean isHttps() {
        return url.getProtocol().equals("https");
    }

    /**
     * Open a connection for the request
     *
     * @throws IOException If a connection could not be opened
     */
    public void open() throws IOException {
        // The cookie, custom headers and redirect setting must be applied before connect(), after
        // which request properties can no longer change.
        connection = openConnection();
        connection.setRequestMethod(method);
        // Cookies from the WebView cookie store are attached so requests share the browser
        // session.
        if (CookieManager.getInstance().getCookie(url.toString()) != null) {
            connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url.toString()));
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        connection.setInstanceFollowRedirects(true);
        connection.connect();
    }

    /**
     * Read and copy data from the connection to the given output stream
     *
     * @param output The output stream to write the data to
     * @return The number of bytes written.
     * @throws IOException If the data could not be copied
     */
    public int receive(@NonNull OutputStream output) throws IOException {
        // Non-2xx responses return -1 without reading, leaving the body for the error stream.
        if (connection.getResponseCode() < 200 || connection.getResponseCode() >= 300) {
            return -1;
        }
        return copyStream(connection.getInputStream(), output);
    }

    /**
     * Read and copy data from a given input stream to the connection
     *
     * @param input The input stream to read the data from
     * @return The number of bytes written.
     * @throws IOException If the data could not be copied
     */
    public int send(@NonNull InputStream input) throws IOException {
        if (connection == null) {
            throw new IllegalStateException("Connection closed");
        }
        return copyStream(input, connection.getOutputStream());
    }

}
