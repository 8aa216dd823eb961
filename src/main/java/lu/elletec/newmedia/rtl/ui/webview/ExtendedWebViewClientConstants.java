/*
 * Holds the single name constant "ExtendedWebViewClient" for use elsewhere.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import org.jetbrains.annotations.NotNull;

public final class ExtendedWebViewClientConstants {
  @NotNull
  public static final String name = "ExtendedWebViewClient";
}
