/*
 * Holds typed references to the fragment_gallery_detail layout: a RelativeLayout root with two
 * floating action buttons, two RelativeLayout containers, three text views and a ViewPager2.
 * inflate builds the layout and passes its root to bind. bind looks up the eight children by ID in
 * a fixed order and builds the binding only if every one is found; the first miss ends the search
 * with a NullPointerException naming that ID. getRoot and getRootLayout return the same root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class FragmentGalleryDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton gridButton;

  @NonNull
  public final FloatingActionButton infoButton;

  @NonNull
  public final RelativeLayout fabContainer;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView galleryDescriptionText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentGalleryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton gridButton, @NonNull FloatingActionButton infoButton,
      @NonNull RelativeLayout fabContainer, @NonNull RelativeLayout infoContainer,
      @NonNull TextView descriptionText, @NonNull TextView galleryDescriptionText,
      @NonNull TextView infoText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.gridButton = gridButton;
    this.infoButton = infoButton;
    this.fabContainer = fabContainer;
    this.infoContainer = infoContainer;
    this.descriptionText = descriptionText;
    this.galleryDescriptionText = galleryDescriptionText;
    this.infoText = infoText;
    this.viewPager = viewPager;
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
  public static FragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. The explicit addView runs only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it holds the ID of the view that was not
    // found.
    int id;
    // Example: fab_grid, fab_info and both containers are present but textview_description is
    // absent. Four lookups pass, the fifth returns null, and the exception reports
    // R.id.textview_description by its full resource name.
    missingId: {
      id = R.id.fab_grid;
      FloatingActionButton gridButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.fab_info;
      FloatingActionButton infoButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.layout_fab_container;
      RelativeLayout fabContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.layout_info_container;
      RelativeLayout infoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textview_gallery_description;
      TextView galleryDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (galleryDescriptionText == null) {
        break missingId;
      }

      id = R.id.textview_info;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means all eight children were found.
      id = R.id.viewpager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself becomes rootView and must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new FragmentGalleryDetailBinding((RelativeLayout) rootView, gridButton, infoButton,
          fabContainer, infoContainer, descriptionText, galleryDescriptionText, infoText, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
