/*
 * Defines the contract every interceptor follows: given a WebRequest, return a WebResponse to
 * serve in place of the network load, or null to decline. WebRequest holds a URL, method and
 * header map. WebResponse holds MIME type, encoding, status, reason phrase, headers and a body
 * stream, all set through its constructor and exposed only by getters. Neither class copies the
 * map it receives, so later changes to that map show through the getters.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Map;

public interface WebInterceptor {
  /**
   * A null result means the request is not handled here, which CompositeWebInterceptor relies on
   * to move to the next interceptor.
   */
  @Nullable
  WebResponse shouldInterceptRequest(WebRequest webRequest);

  class WebRequest {
    private Uri url;
    private String method;
    private Map<String, String> requestHeaders;

    public WebRequest(Uri url, String method, Map<String, String> requestHeaders) {
      this.url = url;
      this.method = method;
      this.requestHeaders = requestHeaders;
    }

    public String getMethod() {
      return method;
    }

    public Map<String, String> getRequestHeaders() {
      return requestHeaders;
    }

    public Uri getUrl() {
      return url;
    }
  }

  /**
   * The stream may be null, as in preflight replies; mimeType and responseHeaders may also be
   * null.
   */
  class WebResponse {
    private String mimeType;
    private String encoding;
    private int statusCode;
    private String reasonPhrase;
    private final InputStream inputStream;
    private Map<String, String> responseHeaders;

    public WebResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> responseHeaders, InputStream inputStream) {
      this.mimeType = mimeType;
      this.encoding = encoding;
      this.statusCode = statusCode;
      this.reasonPhrase = reasonPhrase;
      this.responseHeaders = responseHeaders;
      this.inputStream = inputStream;
    }

    public String getEncoding() {
      return encoding;
    }

    public InputStream getInputStream() {
      return inputStream;
    }

    public String getMimeType() {
      return mimeType;
    }

    public String getReasonPhrase() {
      return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
      return responseHeaders;
    }

    public int getStatusCode() {
      return statusCode;
    }
  }
}
