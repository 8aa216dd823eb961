/*
 * Holds the fragment name and its state URL key, which is that name plus a suffix.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import org.jetbrains.annotations.NotNull;

/**
 * Keys for fragment webview
 */
public final class FragmentWebViewKeys {
  @NotNull
  public static final String name = "FragmentWebView";

  @NotNull
  public static final String stateUrlKey = "FragmentWebView.state_url";
}
