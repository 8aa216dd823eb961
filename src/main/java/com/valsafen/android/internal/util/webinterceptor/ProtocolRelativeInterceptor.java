package com.valsafen.android.internal.util.webinterceptor;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Map;

public class ProtocolRelativeInterceptor implements WebInterceptor {
  private static final String LOG_TAG = "ProtocolRelativeUrl";

  private static Uri withHttpsScheme(Uri uri) {
    return uri.buildUpon().scheme("https").build();
  }

  @Nullable
  @Override
  public WebResponse shouldInterceptRequest(WebRequest webRequest) {
    String requestUrl = webRequest.getUrl().toString();

    // A "file://" URL with a host is treated as a protocol relative URL.
    if (!requestUrl.startsWith("file://") || requestUrl.startsWith("file:///")) {
      return null;
    }
    // POST requests are not proxied.
    if (webRequest.getMethod().equals("POST")) {
      return null;
    }

    String method = webRequest.getMethod();
    Map<String, String> headers = webRequest.getRequestHeaders();
    // Only the scheme changes; host, path and query are kept, and the original method and headers
    // are passed along.
    return HttpRequestProxy.proxy(new WebRequest(withHttpsScheme(webRequest.getUrl()), method, headers));
  }
}
