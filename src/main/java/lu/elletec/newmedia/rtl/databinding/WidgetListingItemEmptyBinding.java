/*
 * Wraps the empty list item layout, which has only a RelativeLayout root and no bound children.
 * inflate loads the layout and bind validates the root and casts it. The binding serves only to
 * expose that root view.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.elletec.newmedia.cinqminutes.R;

public final class WidgetListingItemEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public WidgetListingItemEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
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
  public static WidgetListingItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListingItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attaching happens separately and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_listing_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListingItemEmptyBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this explicit check is what stops a null root from ending
    // up in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout or this cast throws ClassCastException.
    return new WidgetListingItemEmptyBinding((RelativeLayout) rootView);
  }
}
