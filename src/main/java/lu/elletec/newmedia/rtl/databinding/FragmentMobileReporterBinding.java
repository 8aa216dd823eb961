/*
 * Binds the mobile reporter form layout to typed fields. Its FrameLayout root contains a
 * NestedScrollView, buttons to capture or select an image or video and to send, name, email and
 * message inputs, an image preview and a category spinner. inflate loads the layout and hands the
 * root to bind. bind resolves eleven children by ID in a fixed order and builds the binding only
 * if every one is present. Otherwise it throws a NullPointerException naming the first ID it could
 * not find.
 */
package lu.elletec.newmedia.rtl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.cinqminutes.R;

public final class FragmentMobileReporterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button captureImageButton;

  @NonNull
  public final Button captureVideoButton;

  @NonNull
  public final Button selectImageButton;

  @NonNull
  public final Button selectVideoButton;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView previewImage;

  /**
   * The scroll container is a field of its own, so callers can reach it directly. The views inside
   * it are bound individually rather than through this field.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner categoriesSpinner;

  /**
   * The order of the parameters matters because bind passes views positionally. Swapping two views
   * of the same type, such as two Buttons or two EditTexts, would still compile but bind the wrong
   * widget.
   */
  public FragmentMobileReporterBinding(@NonNull FrameLayout rootView,
      @NonNull Button captureImageButton, @NonNull Button captureVideoButton,
      @NonNull Button selectImageButton, @NonNull Button selectVideoButton,
      @NonNull Button sendButton, @NonNull EditText emailEditText,
      @NonNull EditText messageEditText, @NonNull EditText nameEditText,
      @NonNull ImageView previewImage, @NonNull NestedScrollView scrollView,
      @NonNull Spinner categoriesSpinner) {
    this.rootView = rootView;
    this.captureImageButton = captureImageButton;
    this.captureVideoButton = captureVideoButton;
    this.selectImageButton = selectImageButton;
    this.selectVideoButton = selectVideoButton;
    this.sendButton = sendButton;
    this.emailEditText = emailEditText;
    this.messageEditText = messageEditText;
    this.nameEditText = nameEditText;
    this.previewImage = previewImage;
    this.scrollView = scrollView;
    this.categoriesSpinner = categoriesSpinner;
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
  public static FragmentMobileReporterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached and without any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The root is attached afterwards when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_reporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileReporterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields. If for example edittext_email is absent, id holds
    // R.id.edittext_email at the break. The five buttons before it were found, and the views after
    // it are never searched.
    missingId: {
      id = R.id.button_capture_image;
      Button captureImageButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (captureImageButton == null) {
        break missingId;
      }

      id = R.id.button_capture_video;
      Button captureVideoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (captureVideoButton == null) {
        break missingId;
      }

      id = R.id.button_select_image;
      Button selectImageButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.button_select_video;
      Button selectVideoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectVideoButton == null) {
        break missingId;
      }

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

      id = R.id.imageview_preview;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their subtrees, so the form fields are
      // found whether or not they are nested inside this scroll view.
      id = R.id.scrollview;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_categories;
      Spinner categoriesSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categoriesSpinner == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so every field is non-null. The cast requires the root to be
      // a FrameLayout.
      return new FragmentMobileReporterBinding((FrameLayout) rootView, captureImageButton,
          captureVideoButton, selectImageButton, selectVideoButton, sendButton, emailEditText,
          messageEditText, nameEditText, previewImage, scrollView, categoriesSpinner);
    }
    // Reached only through a break. The message gives the resource name of the first missing view
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
