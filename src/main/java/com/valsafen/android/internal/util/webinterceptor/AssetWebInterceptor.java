/*
 * Serves a page built by PlayerPageBuilder in place of a network load, but only for requests whose
 * URL equals the configured origin URL. Every other request gets null, so another interceptor or
 * the WebView handles it. The page string is encoded as UTF-8 into an in-memory stream and wrapped
 * in a 200 response with a header permitting encrypted media. The MIME type is guessed from the
 * URL's last path segment.
 */
package com.valsafen.android.internal.util.webinterceptor;

import android.content.Context;
import android.net.Uri;

import com.valsafen.android.internal.util.HttpStatus;
import com.valsafen.android.internal.webview.PlayerPageBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import strings.StringBuilderFactory;

public class AssetWebInterceptor implements WebInterceptor {
  private static final String TAG = "AssetWebInterceptor";

  private final Context applicationContext;
  private final PlayerPageBuilder playerPageHelper;
  private final Uri originUrl;

  public AssetWebInterceptor(Context applicationContext, PlayerPageBuilder playerPageHelper, Uri originUrl) {
    // Keeps the application context rather than the one passed in, so holding it does not keep a
    // shorter-lived context alive.
    this.applicationContext = applicationContext.getApplicationContext();
    this.playerPageHelper = playerPageHelper;
    this.originUrl = originUrl;
  }

  /**
   * Returns null when the path is null, the name has no recognised extension, or the lookup
   * throws; for example, "valsafenIntercepted.html" gives "text/html".
   */
  private String guessMimeType(WebRequest request, String filePath) {
    String mimeType = null;
    try {
      if (filePath != null) {
        mimeType = URLConnection.guessContentTypeFromName(filePath);
      }
    } catch (Exception e) {
      StringBuilderFactory.create("Unable to get mime type").append(request.getUrl());
    }
    return mimeType;
  }

  @Override
  public WebResponse shouldInterceptRequest(WebRequest webRequest) {
    WebResponse response = null;
    if (webRequest != null && webRequest.getUrl() != null) {
      // Uri equality compares the full string form, so any difference in scheme, path case, query
      // or fragment makes the request fall through.
      if (!webRequest.getUrl().equals(originUrl)) {
        return null;
      }
      InputStream inputStream = null;
      Map<String, String> responseHeaders = null;
      try {
        inputStream = new ByteArrayInputStream(playerPageHelper.getPage(applicationContext).getBytes("UTF-8"));
        responseHeaders = new HashMap<>();
        // Add feature policy to allow for encrypted media (DRM) in WebView.
        responseHeaders.put("Feature-Policy", "encrypted-media *");
      } catch (IOException e) {
        StringBuilderFactory.create("Unable to open asset URL: ").append(webRequest.getUrl());
      }
      // Reached even when encoding the page threw, in which case the headers and stream are both
      // null; the encoding is always passed as null.
      response = new WebResponse(guessMimeType(webRequest, webRequest.getUrl().getLastPathSegment()),
        null, HttpStatus.OK.value(), HttpStatus.OK.getReasonPhrase(), responseHeaders, inputStream);
    }
    return response;
  }
}
