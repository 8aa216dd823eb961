/*
 * Replays a WebView request over HttpURLConnection and turns the live connection into a
 * WebResponse. proxy opens the connection with the request's method and headers plus the
 * CookieManager's cookies for that URL. toResponse then reads status, content type, encoding and
 * headers, and hands over the connection's input stream unread. Failures are logged and reported
 * as null rather than thrown, so callers treat them as "not intercepted".
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.util.HttpStatus;
import com.valsafen.android.internal.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.StringBuilderFactory;

class HttpRequestProxy {
  private final static String TAG = "HttpRequestProxy";

  /**
   * Reading the response message or code is what actually sends the request and waits for the
   * reply.
   */
  private static WebInterceptor.WebResponse toResponse(HttpURLConnection connection) throws IOException {
    try {
      String reasonPhraseString = connection.getResponseMessage();
      // When the server sent no phrase, the standard phrase for the status code is used; a
      // RuntimeException from that lookup is caught below and gives null.
      if (reasonPhraseString == null || reasonPhraseString.trim().isEmpty()) {
        HttpStatus httpStatus = HttpStatus.valueOf(connection.getResponseCode());
        reasonPhraseString = httpStatus.getReasonPhrase();
      }
      // For error statuses, HttpURLConnection.getInputStream throws IOException, which propagates
      // to proxy and ends as null.
      return new WebInterceptor.WebResponse(
        connection.getContentType(),
        connection.getContentEncoding(),
        connection.getResponseCode(),
        reasonPhraseString,
        flattenHeaders(connection.getHeaderFields()),
        new BufferedInputStream(connection.getInputStream())
      );
    } catch (RuntimeException e) {
      StringBuilderFactory.create("Error during connection: ").append(connection.getURL());
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returns null on any failure, such as a malformed URL, a rejected method, or a non-HTTP
   * connection failing the cast; proxy checks for that.
   */
  @NonNull
  private static HttpURLConnection openConnection(WebInterceptor.WebRequest webRequest) throws IOException {
    try {
      URL url = new URL(webRequest.getUrl().toString());
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod(webRequest.getMethod());
      for (Map.Entry<String, String> entry : webRequest.getRequestHeaders().entrySet()) {
        // addRequestProperty keeps earlier values, while setRequestProperty below replaces them,
        // so the CookieManager's value overrides any Cookie header the request carried.
        connection.addRequestProperty(entry.getKey(), entry.getValue());
      }
      connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(webRequest.getUrl().toString()));
      return connection;
    } catch (Exception e) {
      StringBuilderFactory.create("Unable to create proxy request: ").append(webRequest.getUrl());
      e.printStackTrace();
      return null;
    }
  }

  @NonNull
  private static Map<String, String> flattenHeaders(Map<String, List<String>> headerFields) {
    Map<String, String> responseHeaders = new HashMap<>();
    // HttpURLConnection lists the status line under a null key, which HashMap accepts;
    // multi-valued headers are joined with commas, so ["a", "b"] becomes "a,b".
    for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
      responseHeaders.put(entry.getKey(), StringUtils.join(entry.getValue(), ","));
    }
    return responseHeaders;
  }

  /**
   * IO failures never escape: both a null connection and an IOException give null.
   */
  public static WebInterceptor.WebResponse proxy(WebInterceptor.WebRequest webRequest) {
    try {
      HttpURLConnection connection = openConnection(webRequest);
      if (connection == null) {
        return null;
      }
      return toResponse(connection);
    } catch (IOException e) {
      StringBuilderFactory.create("Unable to proxy request: ").append(webRequest.getUrl());
      e.printStackTrace();
      return null;
    }
  }
}
