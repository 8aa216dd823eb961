/*
 * Holds the name string "DefaultWebView" as one public constant.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import org.jetbrains.annotations.NotNull;

public final class DefaultWebViewConstants {
  @NotNull
  public static final String name = "DefaultWebView";
}
