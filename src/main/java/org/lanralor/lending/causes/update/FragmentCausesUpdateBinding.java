/*
 * Binds fragment_causes_update: a FrameLayout root holding the included update content, a progress
 * bar and an error label. bind finds the include and binds it at once. It then looks up the
 * progress bar and the error label, throwing for the first id that is absent.
 */
package org.lanralor.lending.causes.update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for fragment_causes_update.
 */
public final class FragmentCausesUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CausesUpdateContentBinding updateContentLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView errorLabel;

  private FragmentCausesUpdateBinding(@NonNull FrameLayout rootView, @NonNull CausesUpdateContentBinding updateContentLayout, @NonNull ProgressBar progressIndicator, @NonNull TextView errorLabel) {
    this.rootView = rootView;
    this.updateContentLayout = updateContentLayout;
    this.progressIndicator = progressIndicator;
    this.errorLabel = errorLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCausesUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCausesUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_causes_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCausesUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.update_content_layout;
      View updateContentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentLayoutView == null) {
        break missingId;
      }
      // Binding the include here, before the other lookups, means a child missing inside
      // causes_update_content throws with that child's id even when progress_indicator or
      // error_label is also missing. The view found under update_content_layout must be that
      // layout's NestedScrollView root, or the cast in the nested bind fails.
      CausesUpdateContentBinding updateContentLayout = CausesUpdateContentBinding.bind(updateContentLayoutView);

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other type throws ClassCastException here, after all lookups
      // have passed.
      return new FragmentCausesUpdateBinding((FrameLayout) rootView, updateContentLayout, progressIndicator, errorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
