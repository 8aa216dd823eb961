/*
 * Chains interceptors and returns the first non-null response, asking them in constructor order
 * and then in the order they were added through register.
 */
package com.valsafen.android.internal.util.webinterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompositeWebInterceptor implements WebInterceptor {
  private List<WebInterceptor> webInterceptors;

  public CompositeWebInterceptor(WebInterceptor... webInterceptors) {
    // A null varargs array gives an empty list; copying into an ArrayList lets register add
    // entries, which the fixed-size Arrays.asList view would reject.
    this.webInterceptors = webInterceptors == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(webInterceptors));
  }

  public void register(WebInterceptor webInterceptor) {
    this.webInterceptors.add(webInterceptor);
  }

  @Override
  public WebResponse shouldInterceptRequest(WebRequest webRequest) {
    // Stops at the first hit, so later interceptors never see that request; with none registered
    // the result is null.
    for (WebInterceptor webInterceptor : webInterceptors) {
      WebResponse webResponse = webInterceptor.shouldInterceptRequest(webRequest);
      if (webResponse != null) {
        return webResponse;
      }
    }
    return null;
  }
}
