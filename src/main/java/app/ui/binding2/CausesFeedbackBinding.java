/*
 * Binds the causes_feedback layout to typed fields. inflate inflates the layout without attaching
 * it, adds the root to the parent when asked, and hands the root to bind. bind looks up the five
 * required children by id in a fixed order and throws on the first one missing. The root is cast
 * to FrameLayout, so the layout's root must be one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for causes_feedback.
 */
public final class CausesFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout thanksLayout;

  private CausesFeedbackBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout submitLayout, @NonNull ImageView closeButton, @NonNull EditText feedbackEditText, @NonNull Button submitButton, @NonNull LinearLayout thanksLayout) {
    this.rootView = rootView;
    this.submitLayout = submitLayout;
    this.closeButton = closeButton;
    this.feedbackEditText = feedbackEditText;
    this.submitButton = submitButton;
    this.thanksLayout = thanksLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CausesFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CausesFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.causes_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CausesFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view break out while id still holds the id that failed,
    // and the code after the block reports that id.
    missingId: {
      id = R.id.submit_layout;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.feedback_edit_text;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thanks_layout;
      LinearLayout thanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new CausesFeedbackBinding((FrameLayout) rootView, submitLayout, closeButton, feedbackEditText, submitButton, thanksLayout);
    }
    // getResourceName turns the failing id into its resource name for the message, and the failure
    // is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
