/*
 * Binds the web content layout, whose RelativeLayout root holds a progress indicator, a
 * swipe-to-refresh container and a DefaultWebView. inflate loads the layout and passes the root to
 * bind. bind treats the root itself as the content wrapper, then resolves the three children by
 * ID. It returns the binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;
import lu.elletec.newmedia.rtl.ui.webview.DefaultWebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * When built through bind, this is the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout contentWrapper;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final DefaultWebView webview;

  /**
   * The parameters progressBar and webView are stored in the fields progressIndicator and webview.
   * Code that builds this object directly must pass them in this order.
   */
  public FragmentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentWrapper, @NonNull LinearProgressIndicator progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull DefaultWebView webView) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.progressIndicator = progressBar;
    this.refreshLayout = refreshLayout;
    this.webview = webView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params for the root. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The wrapper is the root itself, cast rather than looked up, so it can never be reported as
      // missing. A root that is not a RelativeLayout throws ClassCastException here, before any
      // child is searched.
      RelativeLayout contentWrapper = (RelativeLayout) rootView;

      // Lookups run in the order progress bar, refresh layout, web view. The first one that is
      // missing stops the sequence and leaves its ID in id.
      id = R.id.progressbar;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      DefaultWebView webView = (DefaultWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both rootView and contentWrapper receive the same RelativeLayout, so changes made through
      // either field affect the same view.
      return new FragmentWebviewBinding((RelativeLayout) rootView, contentWrapper, progressBar,
          refreshLayout, webView);
    }
    // Only a failed child lookup reaches this point, and getResourceName puts the missing view's
    // name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
