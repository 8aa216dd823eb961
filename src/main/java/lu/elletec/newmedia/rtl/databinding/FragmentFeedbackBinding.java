/*
 * Holds typed references to the fragment_feedback layout: a FrameLayout root with a send button,
 * three text fields for email, message and name, and a category spinner. inflate builds the layout
 * and hands its root to bind. bind looks up the five children by ID in a fixed order and builds
 * the binding only when all are present; otherwise a NullPointerException names the first missing
 * ID.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final Spinner categorySpinner;

  public FragmentFeedbackBinding(@NonNull FrameLayout rootView, @NonNull Button sendButton,
      @NonNull EditText emailEditText, @NonNull EditText messageEditText,
      @NonNull EditText nameEditText, @NonNull Spinner categorySpinner) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.emailEditText = emailEditText;
    this.messageEditText = messageEditText;
    this.nameEditText = nameEditText;
    this.categorySpinner = categorySpinner;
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
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the root is not attached during inflation. It is
    // added afterwards only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the error after the block can name it.
    int id;
    // For example, if edittext_name is missing, the send button, email and message lookups
    // succeed. id is then R.id.edittext_name at the break, and the exception reports that
    // resource's full name.
    missingId: {
      id = R.id.button_send;
      Button sendButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.edittext_email;
      EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.edittext_message;
      EditText messageEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.edittext_name;
      EditText nameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.spinner_categories;
      Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      // This line is reached only once all five lookups returned non-null views. The root must be
      // a FrameLayout for this cast to succeed.
      return new FragmentFeedbackBinding((FrameLayout) rootView, sendButton, emailEditText,
          messageEditText, nameEditText, categorySpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
