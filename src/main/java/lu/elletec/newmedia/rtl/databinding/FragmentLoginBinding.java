/*
 * Binds the login screen layout, whose LinearLayout root holds eight buttons, to typed final
 * fields. inflate loads the layout and delegates to bind. bind looks up each button by ID in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. The public constructor takes views that were already found, so it can also be called
 * directly without any lookup.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button clearDataButton;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final Button licenceButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button privacyCenterButton;

  @NonNull
  public final Button privacyContactButton;

  @NonNull
  public final Button updateAccountButton;

  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button clearDataButton,
      @NonNull Button deleteAccountButton, @NonNull Button licenceButton,
      @NonNull Button loginButton, @NonNull Button logoutButton,
      @NonNull Button privacyCenterButton, @NonNull Button privacyContactButton,
      @NonNull Button updateAccountButton) {
    this.rootView = rootView;
    this.clearDataButton = clearDataButton;
    this.deleteAccountButton = deleteAccountButton;
    this.licenceButton = licenceButton;
    this.loginButton = loginButton;
    this.logoutButton = logoutButton;
    this.privacyCenterButton = privacyCenterButton;
    this.privacyContactButton = privacyContactButton;
    this.updateAccountButton = updateAccountButton;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching separately keeps both paths going through
    // bind. When attachToParent is true the parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first miss wins. For example, if button_clear_data and
    // button_delete_account are found but button_licence is not, id still holds
    // R.id.button_licence at the break. That name is reported, and the five later buttons are
    // never looked up.
    missingId: {
      id = R.id.button_clear_data;
      Button clearDataButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearDataButton == null) {
        break missingId;
      }

      id = R.id.button_delete_account;
      Button deleteAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.button_licence;
      Button licenceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (licenceButton == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.button_logout;
      Button logoutButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.button_privacy_center;
      Button privacyCenterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (privacyCenterButton == null) {
        break missingId;
      }

      id = R.id.button_privacy_contact;
      Button privacyContactButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (privacyContactButton == null) {
        break missingId;
      }

      id = R.id.button_update_account;
      Button updateAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateAccountButton == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point, so every field is non-null. The root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, clearDataButton, deleteAccountButton,
          licenceButton, loginButton, logoutButton, privacyCenterButton, privacyContactButton,
          updateAccountButton);
    }
    // Only reached by a break. getResourceName converts the saved integer ID into its package,
    // type and entry name for the message, and it throws Resources.NotFoundException if the ID is
    // not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
