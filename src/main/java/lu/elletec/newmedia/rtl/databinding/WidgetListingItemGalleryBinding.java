/*
 * Wraps the gallery list item layout, a ConstraintLayout root holding a single ImageView, so an
 * adapter can reach the image through a field. inflate loads the layout and delegates to bind.
 * bind finds the image by ID and either builds the binding or throws a NullPointerException naming
 * the missing ID.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class WidgetListingItemGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  public WidgetListingItemGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListingItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListingItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the item layout params suited to that container
    // without adding it. A manual attach follows only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_listing_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListingItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    // If the image is absent, the break leaves its ID in id so that the code after the block can
    // name it.
    missingId: {
      id = R.id.imageview_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout.
      return new WidgetListingItemGalleryBinding((ConstraintLayout) rootView, imageView);
    }
    // The integer ID is turned into its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
