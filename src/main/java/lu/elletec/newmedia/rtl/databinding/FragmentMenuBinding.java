/*
 * Binds the navigation menu layout to typed fields. Its RelativeLayout root holds a login image,
 * three footer icons, a footer container and the menu RecyclerView. inflate loads the layout and
 * delegates to bind. bind resolves the six children by ID in order and returns the binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first ID it
 * could not find.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView footerFeedbackIcon;

  @NonNull
  public final ImageView footerMobileReporterIcon;

  @NonNull
  public final ImageView footerSettingsIcon;

  /**
   * A RelativeLayout found by ID inside the root and distinct from rootView. The footer icons are
   * looked up separately from the root, not through this field.
   */
  @NonNull
  public final RelativeLayout footerWrapper;

  @NonNull
  public final RecyclerView menuRecyclerView;

  public FragmentMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loginImage, @NonNull ImageView footerFeedbackIcon,
      @NonNull ImageView footerMobileReporterIcon, @NonNull ImageView footerSettingsIcon,
      @NonNull RelativeLayout footerWrapper, @NonNull RecyclerView menuRecyclerView) {
    this.rootView = rootView;
    this.loginImage = loginImage;
    this.footerFeedbackIcon = footerFeedbackIcon;
    this.footerMobileReporterIcon = footerMobileReporterIcon;
    this.footerSettingsIcon = footerSettingsIcon;
    this.footerWrapper = footerWrapper;
    this.menuRecyclerView = menuRecyclerView;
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
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only provides layout params for the root. Attaching happens by hand and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's children and their subtrees, so the footer icons are
    // found even if they sit inside the footer container. A break leaves id holding the ID that
    // was missing.
    missingId: {
      id = R.id.imageview_login;
      ImageView loginImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.imageview_menu_footer_icon_feedback;
      ImageView footerFeedbackIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.imageview_menu_footer_icon_mobile_reporter;
      ImageView footerMobileReporterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerMobileReporterIcon == null) {
        break missingId;
      }

      id = R.id.imageview_menu_footer_icon_settings;
      ImageView footerSettingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerSettingsIcon == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      RelativeLayout footerWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerWrapper == null) {
        break missingId;
      }

      // The RecyclerView is checked last. A missing menu list is therefore reported only if all
      // five views before it were found.
      id = R.id.recyclerview_menu;
      RecyclerView menuRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different root type throws
      // ClassCastException here even when every child was found.
      return new FragmentMenuBinding((RelativeLayout) rootView, loginImage, footerFeedbackIcon,
          footerMobileReporterIcon, footerSettingsIcon, footerWrapper, menuRecyclerView);
    }
    // Only a failed lookup reaches this point, and the exception message carries the resource name
    // of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
