/*
 * Gives typed access to the repayment_item row: a LinearLayout root with an image, title and
 * subtitle texts, a progress bar, an action view and a divider. bind resolves the six children one
 * by one inside a labeled block and builds the binding only when all of them are present. Both
 * inflate overloads inflate the layout and pass its root to bind.
 */
package app.databinding;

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
 * Typed references for repayment_item.
 */
public final class RepaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRepaymentImage;

  @NonNull
  public final TextView itemRepaymentTitle;

  @NonNull
  public final TextView itemRepaymentSubtitle;

  @NonNull
  public final ProgressBar itemRepaymentProgress;

  /**
   * Typed as a plain View, so callers get no widget-specific API here and must cast it themselves.
   */
  @NonNull
  public final View itemRepaymentAction;

  /**
   * Found under the ID item_repayment_divider; the field name differs from the ID.
   */
  @NonNull
  public final View divider;

  private RepaymentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemRepaymentImage, @NonNull TextView itemRepaymentTitle, @NonNull TextView itemRepaymentSubtitle, @NonNull ProgressBar itemRepaymentProgress, @NonNull View itemRepaymentAction, @NonNull View divider) {
    this.rootView = rootView;
    this.itemRepaymentImage = itemRepaymentImage;
    this.itemRepaymentTitle = itemRepaymentTitle;
    this.itemRepaymentSubtitle = itemRepaymentSubtitle;
    this.itemRepaymentProgress = itemRepaymentProgress;
    this.itemRepaymentAction = itemRepaymentAction;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching and then attached with addView when asked, so the root gets
    // layout parameters from the parent either way; parent must not be null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.repayment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepaymentItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so when a step breaks out the variable names the first
    // missing view in lookup order; with both the title and the divider absent, only the title is
    // reported.
    int id;
    missingId: {
      id = R.id.item_repayment_image;
      ImageView itemRepaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRepaymentImage == null) {
        break missingId;
      }

      id = R.id.item_repayment_title;
      TextView itemRepaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRepaymentTitle == null) {
        break missingId;
      }

      id = R.id.item_repayment_subtitle;
      TextView itemRepaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRepaymentSubtitle == null) {
        break missingId;
      }

      id = R.id.item_repayment_progress;
      ProgressBar itemRepaymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemRepaymentProgress == null) {
        break missingId;
      }

      id = R.id.item_repayment_action;
      View itemRepaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (itemRepaymentAction == null) {
        break missingId;
      }

      id = R.id.item_repayment_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All six references are non-null at this point; the cast requires the inflated root to be a
      // LinearLayout.
      return new RepaymentItemBinding((LinearLayout) rootView, itemRepaymentImage, itemRepaymentTitle, itemRepaymentSubtitle, itemRepaymentProgress, itemRepaymentAction, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
