/*
 * Gives typed access to the views of the activity_second_screen layout. The inflate overloads
 * create the layout and pass its root to bind. bind finds the one required child, a BuffView, and
 * wraps it with the root in a new instance that callers read through getRoot and buffView.
 */
package com.valtanex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.sdk.R;
import com.valtanex.sdk.ui.BuffView;

/**
 * Typed view references for activity_second_screen; the root must be a FrameLayout.
 */
public final class ActivitySecondScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always set: bind throws instead of building an instance without this view.
   */
  @NonNull
  public final BuffView buffView;

  private ActivitySecondScreenBinding(@NonNull FrameLayout rootView, @NonNull BuffView buffView) {
    this.rootView = rootView;
    this.buffView = buffView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from that
    // parent, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_second_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondScreenBinding bind(@NonNull View rootView) {
    int id = R.id.buffView;
    BuffView buffView = ViewBindings.findChildViewById(rootView, id);
    if (buffView == null) {
      // The resource name, not the int id, goes into the message, so a missing view is named in
      // the failure.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivitySecondScreenBinding((FrameLayout) rootView, buffView);
  }
}
