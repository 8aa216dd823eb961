/*
 * Holds typed references to the dialog_companion_app layout: a LinearLayout root with accept and
 * decline buttons and a message image. inflate builds the layout and passes the root to bind. bind
 * looks up the three children by ID in that order and builds the binding only if each is found;
 * otherwise it throws a NullPointerException naming the missing ID.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class DialogCompanionAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final ImageView messageImage;

  public DialogCompanionAppBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton,
      @NonNull Button declineButton, @NonNull ImageView messageImage) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.messageImage = messageImage;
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
  public static DialogCompanionAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompanionAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout parameters. attachToParent true
    // then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_companion_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompanionAppBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order and stop at the first null. If both buttons exist but the image is
    // missing, id holds R.id.imageview_message when the break reaches the throw.
    missingId: {
      id = R.id.button_companion_accept;
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.button_companion_decline;
      Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.imageview_message;
      ImageView messageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, which throws if the layout's root has another
      // type.
      return new DialogCompanionAppBinding((LinearLayout) rootView, acceptButton, declineButton,
          messageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
