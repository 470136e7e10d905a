/*
 * Holds direct references to the credit indicator image, progress bar and value text of the
 * edit_basket_kiva_credit layout. Both inflate overloads create the view tree and then call bind,
 * and bind can also be given a tree that already exists. bind looks up each child by ID in a fixed
 * order and either builds the instance or throws, naming the first ID it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for edit_basket_kiva_credit.
 */
public final class EditBasketKivaCreditBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to LinearLayout, so a layout with a different root
   * type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kivaCreditIndicatorImageView;

  @NonNull
  public final ProgressBar kivaCreditProgressBar;

  @NonNull
  public final TextView kivaCreditValueTextView;

  private EditBasketKivaCreditBinding(@NonNull LinearLayout rootView, @NonNull ImageView kivaCreditIndicatorImageView, @NonNull ProgressBar kivaCreditProgressBar, @NonNull TextView kivaCreditValueTextView) {
    this.rootView = rootView;
    this.kivaCreditIndicatorImageView = kivaCreditIndicatorImageView;
    this.kivaCreditProgressBar = kivaCreditProgressBar;
    this.kivaCreditValueTextView = kivaCreditValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBasketKivaCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout attributes on the root are not turned into layout params, so
    // the caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBasketKivaCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view afterwards makes inflate return the layout's own root
    // rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.edit_basket_kiva_credit, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBasketKivaCreditBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. Because id is
    // reassigned before each lookup, it always holds the ID that was missing.
    missingId: {
      id = R.id.kiva_credit_indicator_image_view;
      ImageView kivaCreditIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.kiva_credit_progress_bar;
      ProgressBar kivaCreditProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditProgressBar == null) {
        break missingId;
      }

      id = R.id.kiva_credit_value_text_view;
      TextView kivaCreditValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditValueTextView == null) {
        break missingId;
      }

      return new EditBasketKivaCreditBinding((LinearLayout) rootView, kivaCreditIndicatorImageView, kivaCreditProgressBar, kivaCreditValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
