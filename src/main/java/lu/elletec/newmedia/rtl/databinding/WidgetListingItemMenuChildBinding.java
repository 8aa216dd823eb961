/*
 * Wraps the menu child item layout, a RelativeLayout root holding a single title TextView, so list
 * code can set the title through a field. inflate loads the layout and passes the root to bind.
 * bind finds the title by ID and builds the binding, or throws a NullPointerException naming the
 * missing ID.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class WidgetListingItemMenuChildBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleTextview;

  public WidgetListingItemMenuChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.titleTextview = titleTextview;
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
  public static WidgetListingItemMenuChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListingItemMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root during inflation. The root is
    // attached afterwards when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_listing_item_menu_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListingItemMenuChildBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below the root but never matches the root itself. A miss breaks
    // out with the title's ID still held in id.
    missingId: {
      id = R.id.textview_title;
      TextView titleTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new WidgetListingItemMenuChildBinding((RelativeLayout) rootView, titleTextview);
    }
    // Reached only when the title view is missing, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
