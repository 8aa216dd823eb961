/*
 * Binds the QR scanner layout. inflate inflates activity_scan_qr_code and passes the root to bind.
 * bind finds the footer text, permission button, permission container and camera preview by id,
 * and throws at the first one missing. Callers keep the binding to reuse these references, and
 * getRoot gives the FrameLayout to show.
 */
package com.valtanex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.sdk.R;

/**
 * Typed view references for activity_scan_qr_code; the root must be a FrameLayout.
 */
public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final LinearLayout permissionNotGrantedContainer;

  @NonNull
  public final PreviewView previewView;

  private ActivityScanQrCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView footerText,
      @NonNull Button permissionButton, @NonNull LinearLayout permissionNotGrantedContainer,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.permissionButton = permissionButton;
    this.permissionNotGrantedContainer = permissionNotGrantedContainer;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the inflated
    // layout, not the parent. attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Checks views in order and stops at the first missing one, leaving its id for the error
    // message.
    missingId: {
      id = R.id.footerText;
      // Searches the whole subtree under rootView, not only its direct children.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.permissionButton;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permissionNotGrantedContainer;
      LinearLayout permissionNotGrantedContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotGrantedContainer == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a FrameLayout.
      return new ActivityScanQrCodeBinding((FrameLayout) rootView, footerText, permissionButton,
          permissionNotGrantedContainer, previewView);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
