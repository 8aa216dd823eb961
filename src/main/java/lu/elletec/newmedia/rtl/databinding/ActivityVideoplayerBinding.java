/*
 * Holds typed references to the activity_videoplayer layout's FrameLayout root and its two
 * required children. inflate builds the layout and hands the root to bind. bind finds buffView and
 * then playerView by ID, and throws a NullPointerException naming the first one that is missing.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtanex.sdk.ui.BuffView;
import com.valsafen.android.api.ValsaFenView;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class ActivityVideoplayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BuffView buffView;

  @NonNull
  public final ValsaFenView playerView;

  public ActivityVideoplayerBinding(@NonNull FrameLayout rootView, @NonNull BuffView buffView,
      @NonNull ValsaFenView playerView) {
    this.rootView = rootView;
    this.buffView = buffView;
    this.playerView = playerView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. The root is added to it afterwards when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoplayerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still set to that view's ID. If only
    // playerView is absent, the message names R.id.playerView.
    missingId: {
      id = R.id.buffView;
      BuffView buffView = (BuffView) ViewBindings.findChildViewById(rootView, id);
      if (buffView == null) {
        break missingId;
      }

      id = R.id.playerView;
      ValsaFenView playerView = (ValsaFenView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityVideoplayerBinding((FrameLayout) rootView, buffView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
