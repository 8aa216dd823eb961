/*
 * Wraps the startup layout, whose root is a RelativeLayout, exposing it both as rootView and as
 * contentWrapper. inflate loads the layout and bind performs only a null check and a cast, because
 * no child lookup is needed.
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

public final class StartupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind fills this with the same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentWrapper;

  public StartupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentWrapper) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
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
  public static StartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must not be null, because the root is added to it by
    // hand.
    View root = inflater.inflate(R.layout.startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView, and casting null succeeds, so without this check a null
    // root would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout contentWrapper = (RelativeLayout) rootView;

    return new StartupBinding((RelativeLayout) rootView, contentWrapper);
  }
}
