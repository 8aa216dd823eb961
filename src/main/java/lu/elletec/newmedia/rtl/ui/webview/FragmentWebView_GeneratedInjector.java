/*
 * Hilt entry point installed in the fragment component. FragmentWebViewBase casts its component to
 * this type and calls injectFragmentWebView to fill its fields.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentWebView.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentWebView_GeneratedInjector {
  void injectFragmentWebView(FragmentWebView fragmentWebView);
}
