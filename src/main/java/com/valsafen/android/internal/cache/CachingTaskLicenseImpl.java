/*
 * Forwards license renewal to the JavaScript license object belonging to a caching task by
 * executing method calls as script strings.
 */
package com.valsafen.android.internal.cache;

import com.valsafen.android.api.cache.CachingTaskLicense;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;

public class CachingTaskLicenseImpl implements CachingTaskLicense {

  private JavaScriptExecutor javaScript = null;
  private String javaScriptObjectReference = null;


  @Override
  public void renew() {
    javaScript.execute(javaScriptObjectReference + ".renew()");
  }

  @Override
  public void renew(DRMConfiguration configuration) {
    // The configuration is serialised to JSON and inserted directly as the argument of the script
    // call.
    javaScript.execute(
        javaScriptObjectReference + ".renew(" + GsonHelper.toJson(configuration) + ")");
  }

  public CachingTaskLicenseImpl(JavaScriptExecutor javaScript, String jsRef) {
    this.javaScript = javaScript;
    // For task id abc this gives valsafenCacheUtils.getCachingTaskForId('abc').license.
    this.javaScriptObjectReference = jsRef + ".license";
  }
}
