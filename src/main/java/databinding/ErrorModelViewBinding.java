/*
 * Holds the image, title, message, learn-more view and retry button of the error_model_view
 * layout. The inflate overloads create the tree and delegate to bind. bind looks up the five
 * children in declaration order, stopping at the first one that is absent. Only then does it cast
 * the root and build the instance, so callers either get every reference non-null or get an
 * exception naming the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import org.lanralor.lending.R;
import org.lanralor.lending.common.ui.LearnMoreView;

/**
 * Typed references for error_model_view.
 */
public final class ErrorModelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentLoadImage;

  @NonNull
  public final TextView contentLoadTitle;

  @NonNull
  public final TextView contentLoadMessage;

  /**
   * An app-specific view type. The lookup result is cast to it implicitly, so a view with this ID
   * but another class throws ClassCastException.
   */
  @NonNull
  public final LearnMoreView contentLoadMoreDetails;

  @NonNull
  public final MaterialButton contentLoadErrorRetryButton;

  private ErrorModelViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentLoadImage, @NonNull TextView contentLoadTitle, @NonNull TextView contentLoadMessage, @NonNull LearnMoreView contentLoadMoreDetails, @NonNull MaterialButton contentLoadErrorRetryButton) {
    this.rootView = rootView;
    this.contentLoadImage = contentLoadImage;
    this.contentLoadTitle = contentLoadTitle;
    this.contentLoadMessage = contentLoadMessage;
    this.contentLoadMoreDetails = contentLoadMoreDetails;
    this.contentLoadErrorRetryButton = contentLoadErrorRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorModelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorModelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when present, only provides layout params here. Attaching is done by the addView
    // call below so that the root is what gets bound.
    View root = inflater.inflate(R.layout.error_model_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If, for example, both the title and the message are missing, the exception names
   * content_load_title, because lookups stop at the first null.
   */
  @NonNull
  public static ErrorModelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_load_image;
      ImageView contentLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadImage == null) {
        break missingId;
      }

      id = R.id.content_load_title;
      TextView contentLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadTitle == null) {
        break missingId;
      }

      id = R.id.content_load_message;
      TextView contentLoadMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadMessage == null) {
        break missingId;
      }

      // findChildViewById returns a generic type. Assigning it to a LearnMoreView local is where a
      // wrong view class at this ID would fail.
      id = R.id.content_load_more_details;
      LearnMoreView contentLoadMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadMoreDetails == null) {
        break missingId;
      }

      id = R.id.content_load_error_retry_button;
      MaterialButton contentLoadErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadErrorRetryButton == null) {
        break missingId;
      }

      // The root cast happens last, after all five children are confirmed present.
      return new ErrorModelViewBinding((LinearLayout) rootView, contentLoadImage, contentLoadTitle, contentLoadMessage, contentLoadMoreDetails, contentLoadErrorRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
