/*
 * Answers cross-origin requests whose Origin header matches the IMA iframe URL, and returns null
 * for all others. OPTIONS preflights get a locally built 200 reply carrying CORS headers. GET
 * requests are forwarded through HttpRequestProxy, and the proxied response is copied with the
 * caller's origin and credentials allowed. POST and other methods fall through. A shared static
 * formatter builds the Date header of preflight replies.
 */
package com.valsafen.android.internal.util.webinterceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.HttpStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CorsWebInterceptor implements WebInterceptor {
  private static final String IMA_IFRAME_URL = "http://imasdk.googleapis.com";
  /**
   * Locale.US keeps day and month names in English whatever the device locale is.
   */
  private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("E, dd MMM yyyy kk:mm:ss", Locale.US);

  static {
    // The formatted date is sent with a " GMT" suffix.
    FORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  /**
   * Returns null when the proxy fails, which lets the WebView load the request itself.
   */
  private WebResponse proxyGetRequest(WebRequest webRequest) {
    WebResponse webResponse = HttpRequestProxy.proxy(webRequest);
    if (webResponse != null) {
      webResponse = addCorsHeaders(webResponse, webRequest);
    }
    return webResponse;
  }

  private WebResponse addCorsHeaders(WebResponse webResponse, WebRequest webRequest) {

    // Upstream headers are copied first, so the CORS entries put afterwards replace any upstream
    // values under the same keys.
    Map<String, String> responseHeaders = new HashMap<String, String>() {{
      putAll(webResponse.getResponseHeaders());

      // Echoes a specific origin rather than "*", because credentials are allowed; on this path it
      // is always the IMA origin checked in shouldInterceptRequest.
      put("Access-Control-Allow-Origin", webRequest.getRequestHeaders().get("Origin"));
      put("Access-Control-Allow-Credentials", "true");
    }};

    // The upstream body stream is handed on unread, so the WebView consumes the proxied connection
    // directly.
    return new WebResponse(
      webResponse.getMimeType(),
      webResponse.getEncoding(),
      webResponse.getStatusCode(),
      webResponse.getReasonPhrase(),
      responseHeaders,
      webResponse.getInputStream()
    );
  }

  @NonNull
  private WebResponse preflightResponse(WebRequest webRequest) {
    final Date date = new Date();
    final String dateString;
    // Synchronized access to prevent concurrent use of the static formatter.
    synchronized (FORMATTER) {
      dateString = FORMATTER.format(date);
    }
    Map<String, String> responseHeaders = new HashMap<String, String>() {{
      put("Connection", "close");
      put("Content-Type", "text/plain");
      put("Date", dateString + " GMT");

      put("Access-Control-Allow-Origin", webRequest.getRequestHeaders().get("Origin"));
      put("Access-Control-Allow-Methods", "GET,POST");
      // Browsers may cache this preflight result for 600 seconds.
      put("Access-Control-Max-Age", "600");
      put("Access-Control-Allow-Credentials", "true");
      // Allowed headers mirror exactly what the preflight asked for, and the entry is left out
      // when none were requested.
      if (webRequest.getRequestHeaders().get("Access-Control-Request-Headers") != null) {
        put("Access-Control-Allow-Headers", webRequest.getRequestHeaders().get("Access-Control-Request-Headers"));
      }
    }};
    // Carries headers only, with no body stream.
    return new WebResponse(
      "text/plain",
      "UTF-8",
      HttpStatus.OK.value(),
      HttpStatus.OK.getReasonPhrase(),
      responseHeaders,
      null
    );
  }

  @Nullable
  @Override
  public WebResponse shouldInterceptRequest(WebRequest webRequest) {
    String currentOrigin = webRequest.getRequestHeaders().get("Origin");
    if (currentOrigin == null || !currentOrigin.equalsIgnoreCase(IMA_IFRAME_URL)) {
      // Only handle requests originating from the IMA iframe
      return null;
    }
    // Upper-casing with Locale.ROOT lets a lower-case "get" match regardless of device locale.
    switch (webRequest.getMethod().toUpperCase(Locale.ROOT)) {
      case "OPTIONS":
        return preflightResponse(webRequest);
      case "GET":
        return proxyGetRequest(webRequest);
      case "POST":
      default:
        return null;
    }
  }
}
