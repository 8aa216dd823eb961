/*
 * Gives typed access to a top-level menu row's views. `inflate` creates the layout, adds it to the
 * parent itself when asked, and hands the new root to `bind`. `bind` is also usable on a view
 * inflated elsewhere. It looks up the indicator and title by ID, reuses the root as
 * `itemContainer`, and stops with a NullPointerException naming the first ID it cannot find.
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

/**
 * Binds a top-level menu row: the root, which is also the item container, its title and its
 * expand indicator.
 */
public final class WidgetListingItemMenuParentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View expandIndicator;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView titleText;

  public WidgetListingItemMenuParentBinding(@NonNull RelativeLayout rootView,
      @NonNull View expandIndicator, @NonNull RelativeLayout itemContainer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.expandIndicator = expandIndicator;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListingItemMenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so `inflate` returns the layout's own root
    // rather than the parent, and `bind` receives that root.
    View root = inflater.inflate(R.layout.widget_listing_item_menu_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListingItemMenuParentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with `id` still holding the ID that was sought.
    // For example, a missing title leaves `id` as `R.id.textview_title`, and that name goes into
    // the exception message.
    missingId: {
      id = R.id.view_expand_indicator;
      View expandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandIndicator == null) {
        break missingId;
      }

      // The item container is the root itself, so it needs no lookup and can never be the missing
      // view.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.textview_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new WidgetListingItemMenuParentBinding((RelativeLayout) rootView, expandIndicator,
          itemContainer, titleText);
    }
    // `getResourceName` gives the full resource name of the ID (package, type and entry), so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
