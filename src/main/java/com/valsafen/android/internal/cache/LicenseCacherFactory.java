/*
 * Hands JavaScript a new LicenseCacher on each call. Every cacher shares the same executor, the
 * same content-protection manager and the user agent read once when the factory is built.
 */
package com.valsafen.android.internal.cache;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public class LicenseCacherFactory {

  private final JavaScriptExecutor javaScript;
  private final String userAgent;
  private final NoOpContentProtectionIntegrationManager initProvider;

  public LicenseCacherFactory(JavaScriptExecutor javaScript, NoOpContentProtectionIntegrationManager initProvider) {
    this.javaScript = javaScript;
    // Read once here, so every cacher created later receives this same string.
    this.userAgent = javaScript.getUserAgentString();
    this.initProvider = initProvider;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public LicenseCacher createLicenseCacher() {
    return new LicenseCacher(javaScript, userAgent, initProvider);
  }

}
