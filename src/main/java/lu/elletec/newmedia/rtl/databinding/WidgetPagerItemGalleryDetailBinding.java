/*
 * Gives typed access to one gallery pager page. `inflate` creates the layout with attach false and
 * adds it to the parent itself when asked, then calls `bind`. `bind` finds the image by ID and
 * throws a NullPointerException naming that ID when it is absent.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

/**
 * Binds one page of the gallery pager: a FrameLayout root with the photo.
 */
public final class WidgetPagerItemGalleryDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  public WidgetPagerItemGalleryDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPagerItemGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, so the returned view is the page's root,
    // which is what `bind` expects.
    View root = inflater.inflate(R.layout.widget_pager_item_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPagerItemGalleryDetailBinding bind(@NonNull View rootView) {
    // `findChildViewById` searches below the given root, so the image must be a descendant of the
    // view passed in.
    int id = R.id.imageview_image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so `bind` is only meant for views whose root is a
    // FrameLayout.
    return new WidgetPagerItemGalleryDetailBinding((FrameLayout) rootView, image);
  }
}
